// Tint: shifts between green (positive uTint) and magenta (negative uTint).
precision mediump float;
uniform sampler2D uTexSampler;
varying vec2 vTexSamplingCoord;
uniform float uTint;
void main() {
  vec4 color = texture2D(uTexSampler, vTexSamplingCoord);
  vec3 rgb = color.rgb + vec3(-uTint, uTint, -uTint) * 0.1;
  gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);
}
