// Sharpness: unsharp mask over the 4 neighbours; uSharpness 1 leaves the frame unchanged.
precision mediump float;
uniform sampler2D uTexSampler;
varying vec2 vTexSamplingCoord;
uniform float uSharpness;
uniform vec2 uResolution;
void main() {
  vec2 texel = 1.0 / uResolution;
  vec4 color = texture2D(uTexSampler, vTexSamplingCoord);
  vec3 blur = (texture2D(uTexSampler, vTexSamplingCoord + vec2(texel.x, 0.0)).rgb
      + texture2D(uTexSampler, vTexSamplingCoord - vec2(texel.x, 0.0)).rgb
      + texture2D(uTexSampler, vTexSamplingCoord + vec2(0.0, texel.y)).rgb
      + texture2D(uTexSampler, vTexSamplingCoord - vec2(0.0, texel.y)).rgb) * 0.25;
  gl_FragColor = vec4(clamp(blur + (color.rgb - blur) * uSharpness, 0.0, 1.0), color.a);
}
