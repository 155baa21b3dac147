// Brightness: adds uBrightness to every channel.
precision mediump float;
uniform sampler2D uTexSampler;
varying vec2 vTexSamplingCoord;
uniform float uBrightness;
void main() {
  vec4 color = texture2D(uTexSampler, vTexSamplingCoord);
  gl_FragColor = vec4(clamp(color.rgb + uBrightness, 0.0, 1.0), color.a);
}
