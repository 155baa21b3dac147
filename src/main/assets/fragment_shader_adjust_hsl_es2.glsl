// HSL per colour: each uniform holds (hue shift in turns, saturation shift, lightness shift) for
// one colour range; a pixel takes the shifts of the ranges near its hue, weighted by closeness.
precision mediump float;
uniform sampler2D uTexSampler;
varying vec2 vTexSamplingCoord;
uniform vec3 uRed;
uniform vec3 uOrange;
uniform vec3 uLightGreen;
uniform vec3 uGreen;
uniform vec3 uLightBlue;
uniform vec3 uBlue;
uniform vec3 uNavyBlue;
uniform vec3 uPurple;
uniform vec3 uPink;

vec3 rgbToHsl(vec3 c) {
  float maxC = max(c.r, max(c.g, c.b));
  float minC = min(c.r, min(c.g, c.b));
  float l = (maxC + minC) * 0.5;
  float d = maxC - minC;
  if (d < 0.00001) return vec3(0.0, 0.0, l);
  float s = l > 0.5 ? d / (2.0 - maxC - minC) : d / (maxC + minC);
  float h;
  if (maxC == c.r) h = (c.g - c.b) / d + (c.g < c.b ? 6.0 : 0.0);
  else if (maxC == c.g) h = (c.b - c.r) / d + 2.0;
  else h = (c.r - c.g) / d + 4.0;
  return vec3(h / 6.0, s, l);
}

float hueToRgb(float p, float q, float t) {
  t = fract(t);
  if (t < 1.0 / 6.0) return p + (q - p) * 6.0 * t;
  if (t < 0.5) return q;
  if (t < 2.0 / 3.0) return p + (q - p) * (2.0 / 3.0 - t) * 6.0;
  return p;
}

vec3 hslToRgb(vec3 hsl) {
  if (hsl.y <= 0.0) return vec3(hsl.z);
  float q = hsl.z < 0.5 ? hsl.z * (1.0 + hsl.y) : hsl.z + hsl.y - hsl.z * hsl.y;
  float p = 2.0 * hsl.z - q;
  return vec3(hueToRgb(p, q, hsl.x + 1.0 / 3.0), hueToRgb(p, q, hsl.x), hueToRgb(p, q, hsl.x - 1.0 / 3.0));
}

// Weight of a colour range centred on centre (in turns) for hue h: 1 at the centre, 0 from 1/12
// of a turn away.
float weight(float h, float centre) {
  float d = abs(h - centre);
  d = min(d, 1.0 - d);
  return clamp(1.0 - d * 12.0, 0.0, 1.0);
}

void main() {
  vec4 color = texture2D(uTexSampler, vTexSamplingCoord);
  vec3 hsl = rgbToHsl(color.rgb);
  float h = hsl.x;
  vec3 shift = uRed * weight(h, 0.0)
      + uOrange * weight(h, 30.0 / 360.0)
      + uLightGreen * weight(h, 90.0 / 360.0)
      + uGreen * weight(h, 120.0 / 360.0)
      + uLightBlue * weight(h, 180.0 / 360.0)
      + uBlue * weight(h, 210.0 / 360.0)
      + uNavyBlue * weight(h, 240.0 / 360.0)
      + uPurple * weight(h, 280.0 / 360.0)
      + uPink * weight(h, 320.0 / 360.0);
  // Greys have no hue, so the shifts fade out with the pixel's saturation.
  shift *= hsl.y;
  vec3 adjusted = vec3(fract(hsl.x + shift.x), clamp(hsl.y * (1.0 + shift.y * 5.0), 0.0, 1.0),
      clamp(hsl.z + shift.z, 0.0, 1.0));
  gl_FragColor = vec4(hslToRgb(adjusted), color.a);
}
