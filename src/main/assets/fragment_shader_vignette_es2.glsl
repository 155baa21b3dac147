// Vignette: darkens toward the corners; uRadius (0..1) is the strength, 0 leaves the frame as is.
precision mediump float;
uniform sampler2D uTexSampler;
varying vec2 vTexSamplingCoord;
uniform float uRadius;
void main() {
  vec4 color = texture2D(uTexSampler, vTexSamplingCoord);
  float dist = distance(vTexSamplingCoord, vec2(0.5)) * 1.4142;
  float shade = 1.0 - uRadius * smoothstep(0.3, 1.0, dist);
  gl_FragColor = vec4(color.rgb * shade, color.a);
}
