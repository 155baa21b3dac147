// Contrast: scales around mid grey by uContrast, then applies the gamma curve uGamma.
precision mediump float;
uniform sampler2D uTexSampler;
varying vec2 vTexSamplingCoord;
uniform float uContrast;
uniform float uGamma;
void main() {
  vec4 color = texture2D(uTexSampler, vTexSamplingCoord);
  vec3 rgb = clamp((color.rgb - 0.5) * uContrast + 0.5, 0.0, 1.0);
  gl_FragColor = vec4(pow(rgb, vec3(1.0 / uGamma)), color.a);
}
