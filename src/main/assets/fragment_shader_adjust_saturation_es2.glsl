// Saturation: mixes between the luma grey (0) and the colour (1) and beyond by uSaturation.
precision mediump float;
uniform sampler2D uTexSampler;
varying vec2 vTexSamplingCoord;
uniform float uSaturation;
void main() {
  vec4 color = texture2D(uTexSampler, vTexSamplingCoord);
  float luma = dot(color.rgb, vec3(0.299, 0.587, 0.114));
  gl_FragColor = vec4(clamp(mix(vec3(luma), color.rgb, uSaturation), 0.0, 1.0), color.a);
}
