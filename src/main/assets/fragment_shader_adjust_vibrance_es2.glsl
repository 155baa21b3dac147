// Vibrance: maps each channel through the 256x1 curve uColorMap, then scales the saturation of
// the less saturated colours by uSaturation.
precision mediump float;
uniform sampler2D uTexSampler;
varying vec2 vTexSamplingCoord;
uniform sampler2D uColorMap;
uniform float uSaturation;
void main() {
  vec4 color = texture2D(uTexSampler, vTexSamplingCoord);
  vec3 rgb = vec3(
      texture2D(uColorMap, vec2(color.r, 0.5)).r,
      texture2D(uColorMap, vec2(color.g, 0.5)).g,
      texture2D(uColorMap, vec2(color.b, 0.5)).b);
  float luma = dot(rgb, vec3(0.299, 0.587, 0.114));
  float sat = max(rgb.r, max(rgb.g, rgb.b)) - min(rgb.r, min(rgb.g, rgb.b));
  float amount = mix(uSaturation, 1.0, sat);
  gl_FragColor = vec4(clamp(mix(vec3(luma), rgb, amount), 0.0, 1.0), color.a);
}
