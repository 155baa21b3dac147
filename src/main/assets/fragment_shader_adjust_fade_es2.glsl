// Fade: lifts the blacks and flattens the colours toward a washed-out grey by uFade (0..1).
precision mediump float;
uniform sampler2D uTexSampler;
varying vec2 vTexSamplingCoord;
uniform float uFade;
void main() {
  vec4 color = texture2D(uTexSampler, vTexSamplingCoord);
  vec3 faded = mix(color.rgb, vec3(0.5) + color.rgb * 0.4, clamp(uFade, -1.0, 1.0));
  gl_FragColor = vec4(clamp(faded, 0.0, 1.0), color.a);
}
