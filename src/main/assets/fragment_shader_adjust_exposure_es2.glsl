// Exposure: brightens by 2^uBrightness stops, then applies contrast uContrast and gamma uGamma.
precision mediump float;
uniform sampler2D uTexSampler;
varying vec2 vTexSamplingCoord;
uniform float uContrast;
uniform float uGamma;
uniform float uBrightness;
void main() {
  vec4 color = texture2D(uTexSampler, vTexSamplingCoord);
  vec3 rgb = clamp(color.rgb * pow(2.0, uBrightness), 0.0, 1.0);
  rgb = clamp((rgb - 0.5) * uContrast + 0.5, 0.0, 1.0);
  gl_FragColor = vec4(pow(rgb, vec3(1.0 / uGamma)), color.a);
}
