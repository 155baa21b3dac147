// Warmth: moves the colour temperature toward orange (positive uWarmth) or blue (negative).
precision mediump float;
uniform sampler2D uTexSampler;
varying vec2 vTexSamplingCoord;
uniform float uWarmth;
void main() {
  vec4 color = texture2D(uTexSampler, vTexSamplingCoord);
  vec3 rgb = color.rgb + vec3(uWarmth, uWarmth * 0.4, -uWarmth) * 0.15;
  gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);
}
