// Colour map: looks each channel up in the 256x1 RGB texture uColorMap (red in .r, green in .g,
// blue in .b).
precision mediump float;
uniform sampler2D uTexSampler;
varying vec2 vTexSamplingCoord;
uniform sampler2D uColorMap;
void main() {
  vec4 color = texture2D(uTexSampler, vTexSamplingCoord);
  gl_FragColor = vec4(
      texture2D(uColorMap, vec2(color.r, 0.5)).r,
      texture2D(uColorMap, vec2(color.g, 0.5)).g,
      texture2D(uColorMap, vec2(color.b, 0.5)).b,
      color.a);
}
