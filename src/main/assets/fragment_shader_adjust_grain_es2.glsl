// Grain: adds per-pixel noise of strength uGrain that changes with the frame time uFrameTime.
precision mediump float;
uniform sampler2D uTexSampler;
varying vec2 vTexSamplingCoord;
uniform float uGrain;
uniform float uFrameTime;
float random(vec2 co) {
  return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);
}
void main() {
  vec4 color = texture2D(uTexSampler, vTexSamplingCoord);
  float noise = random(vTexSamplingCoord + vec2(fract(uFrameTime), fract(uFrameTime * 1.37))) - 0.5;
  gl_FragColor = vec4(clamp(color.rgb + noise * uGrain * 0.5, 0.0, 1.0), color.a);
}
