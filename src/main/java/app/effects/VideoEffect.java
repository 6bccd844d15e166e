package app.effects;

import android.content.Context;

import frames.Frame;

// The video filter effects offered by the video editor's filter screen (VideoEffectsFragment), in
// the order of its icon list; SelectableItemAdapter shows each constant's name.

public enum VideoEffect {
    DEFAULT,
    BILATERAL_BLUR,
    BOX_BLUR,
    BRIGHTNESS,
    BULGE_DISTORTION,
    CGA_COLORSPACE,
    CONTRAST,
    CROSSHATCH,
    EXPOSURE,
    FILTER_GROUP_SAMPLE,
    GAMMA,
    GAUSSIAN_FILTER,
    GRAY_SCALE,
    HALFTONE,
    HAZE,
    HIGHLIGHT_SHADOW,
    HUE,
    INVERT,
    LOOK_UP_TABLE_SAMPLE,
    LUMINANCE,
    LUMINANCE_THRESHOLD,
    MONOCHROME,
    POSTERIZE,
    RGB,
    SATURATION,
    SEPIA,
    SHARP,
    SOLARIZE,
    SPHERE_REFRACTION,
    SWIRL,
    TONE_CURVE_SAMPLE,
    TONE,
    VIBRANCE,
    VIGNETTE,
    WEAK_PIXEL,
    WHITE_BALANCE,
    ZOOM_BLUR;


    private static final String HEADER =
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform lowp sampler2D sTexture;\n" +
            "uniform vec2 uTexelSize;\n";

    /**
     * The GL filter that draws the effect; DEFAULT is the plain copy.
     */
    public static Frame createFilter(VideoEffect effect, Context context) {
        switch (effect) {
            case BILATERAL_BLUR:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); vec4 sum = c; float wsum = 1.0; for (int i = -2; i <= 2; i++) { for (int j = -2; j <= 2; j++) { vec4 s = texture2D(sTexture, vTextureCoord + vec2(float(i), float(j)) * uTexelSize * 2.0); float w = exp(-dot(s.rgb - c.rgb, s.rgb - c.rgb) * 8.0); sum += s * w; wsum += w; } } gl_FragColor = sum / wsum; }\n");
            case BOX_BLUR:
                return new Frame(HEADER + "void main() { vec4 sum = vec4(0.0); for (int i = -2; i <= 2; i++) { for (int j = -2; j <= 2; j++) { sum += texture2D(sTexture, vTextureCoord + vec2(float(i), float(j)) * uTexelSize * 2.0); } } gl_FragColor = sum / 25.0; }\n");
            case BRIGHTNESS:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); gl_FragColor = vec4(clamp(c.rgb + vec3(0.25), 0.0, 1.0), c.a); }\n");
            case BULGE_DISTORTION:
                return new Frame(HEADER + "void main() { vec2 d = vTextureCoord - vec2(0.5); float r = length(d); vec2 uv = vTextureCoord; if (r < 0.25) { float p = r / 0.25; uv = vec2(0.5) + d * mix(1.0, smoothstep(0.0, 1.0, p), 0.5); } gl_FragColor = texture2D(sTexture, uv); }\n");
            case CGA_COLORSPACE:
                return new Frame(HEADER + "void main() { vec2 uv = floor(vTextureCoord / (uTexelSize * 4.0)) * uTexelSize * 4.0; vec4 c = texture2D(sTexture, uv); vec3 p0 = vec3(0.0); vec3 p1 = vec3(0.333, 1.0, 1.0); vec3 p2 = vec3(1.0, 0.333, 1.0); vec3 p3 = vec3(1.0); vec3 best = p0; float bd = distance(c.rgb, p0); float d = distance(c.rgb, p1); if (d < bd) { bd = d; best = p1; } d = distance(c.rgb, p2); if (d < bd) { bd = d; best = p2; } d = distance(c.rgb, p3); if (d < bd) { best = p3; } gl_FragColor = vec4(best, 1.0); }\n");
            case CONTRAST:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); gl_FragColor = vec4(clamp((c.rgb - vec3(0.5)) * 1.5 + vec3(0.5), 0.0, 1.0), c.a); }\n");
            case CROSSHATCH:
                return new Frame(HEADER + "void main() { float l = dot(texture2D(sTexture, vTextureCoord).rgb, vec3(0.2125, 0.7154, 0.0721)); vec2 p = vTextureCoord / uTexelSize; float col = 1.0; if (l < 1.0 && mod(p.x + p.y, 10.0) < 1.0) col = 0.0; if (l < 0.75 && mod(p.x - p.y, 10.0) < 1.0) col = 0.0; if (l < 0.5 && mod(p.x + p.y - 5.0, 10.0) < 1.0) col = 0.0; if (l < 0.3 && mod(p.x - p.y - 5.0, 10.0) < 1.0) col = 0.0; gl_FragColor = vec4(vec3(col), 1.0); }\n");
            case EXPOSURE:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); gl_FragColor = vec4(clamp(c.rgb * pow(2.0, 1.0), 0.0, 1.0), c.a); }\n");
            case FILTER_GROUP_SAMPLE:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); vec3 s = vec3(dot(c.rgb, vec3(0.393, 0.769, 0.189)), dot(c.rgb, vec3(0.349, 0.686, 0.168)), dot(c.rgb, vec3(0.272, 0.534, 0.131))); float v = 1.0 - smoothstep(0.3, 0.75, distance(vTextureCoord, vec2(0.5))); gl_FragColor = vec4(clamp(s, 0.0, 1.0) * v, c.a); }\n");
            case GAMMA:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); gl_FragColor = vec4(pow(c.rgb, vec3(2.0)), c.a); }\n");
            case GAUSSIAN_FILTER:
                return new Frame(HEADER + "void main() { vec4 sum = vec4(0.0); float w[5]; w[0] = 0.0545; w[1] = 0.2442; w[2] = 0.4026; w[3] = 0.2442; w[4] = 0.0545; for (int i = 0; i < 5; i++) { for (int j = 0; j < 5; j++) { sum += texture2D(sTexture, vTextureCoord + vec2(float(i - 2), float(j - 2)) * uTexelSize * 1.5) * w[i] * w[j]; } } gl_FragColor = sum; }\n");
            case GRAY_SCALE:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); gl_FragColor = vec4(vec3(dot(c.rgb, vec3(0.299, 0.587, 0.114))), c.a); }\n");
            case HALFTONE:
                return new Frame(HEADER + "void main() { vec2 cell = uTexelSize * 10.0; vec2 center = (floor(vTextureCoord / cell) + 0.5) * cell; float l = dot(texture2D(sTexture, center).rgb, vec3(0.2125, 0.7154, 0.0721)); float r = (1.0 - l) * 0.5 * cell.x; float d = distance(vTextureCoord / cell, center / cell) * cell.x; gl_FragColor = vec4(vec3(1.0 - step(d, r)), 1.0); }\n");
            case HAZE:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); float d = vTextureCoord.y * 0.2; gl_FragColor = vec4(clamp((c.rgb - vec3(d)) / (1.0 - d), 0.0, 1.0), c.a); }\n");
            case HIGHLIGHT_SHADOW:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); float l = dot(c.rgb, vec3(0.3, 0.3, 0.3)); float shadow = clamp((pow(l, 1.0 / 1.5) + (-0.76) * pow(l, 2.0)) - l, 0.0, 1.0); float highlight = clamp((1.0 - (pow(1.0 - l, 1.0 / 1.5) + (-0.8) * pow(1.0 - l, 2.0))) - l, -1.0, 0.0); vec3 r = vec3(0.0) + ((l + shadow + highlight) - 0.0) * ((c.rgb - vec3(0.0)) / (l - 0.0 + 0.0001)); gl_FragColor = vec4(clamp(r, 0.0, 1.0), c.a); }\n");
            case HUE:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); float a = radians(90.0); vec3 k = vec3(0.57735); float ca = cos(a); gl_FragColor = vec4(clamp(c.rgb * ca + cross(k, c.rgb) * sin(a) + k * dot(k, c.rgb) * (1.0 - ca), 0.0, 1.0), c.a); }\n");
            case INVERT:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); gl_FragColor = vec4(1.0 - c.rgb, c.a); }\n");
            case LOOK_UP_TABLE_SAMPLE:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); vec3 warm = vec3(c.r * 1.1 + 0.05, c.g * 1.02, c.b * 0.85); gl_FragColor = vec4(clamp(warm, 0.0, 1.0), c.a); }\n");
            case LUMINANCE:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); float l = dot(c.rgb, vec3(0.2125, 0.7154, 0.0721)); gl_FragColor = vec4(vec3(l), c.a); }\n");
            case LUMINANCE_THRESHOLD:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); float l = dot(c.rgb, vec3(0.2125, 0.7154, 0.0721)); gl_FragColor = vec4(vec3(step(0.5, l)), c.a); }\n");
            case MONOCHROME:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); float l = dot(c.rgb, vec3(0.2125, 0.7154, 0.0721)); vec3 tint = vec3(0.6, 0.45, 0.3); vec3 o = vec3(l < 0.5 ? 2.0 * l * tint.r : 1.0 - 2.0 * (1.0 - l) * (1.0 - tint.r), l < 0.5 ? 2.0 * l * tint.g : 1.0 - 2.0 * (1.0 - l) * (1.0 - tint.g), l < 0.5 ? 2.0 * l * tint.b : 1.0 - 2.0 * (1.0 - l) * (1.0 - tint.b)); gl_FragColor = vec4(o, c.a); }\n");
            case POSTERIZE:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); gl_FragColor = vec4(floor(c.rgb * 10.0 + 0.5) / 10.0, c.a); }\n");
            case RGB:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); gl_FragColor = vec4(clamp(c.r * 1.2, 0.0, 1.0), c.g, c.b * 0.9, c.a); }\n");
            case SATURATION:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); float l = dot(c.rgb, vec3(0.2125, 0.7154, 0.0721)); gl_FragColor = vec4(clamp(mix(vec3(l), c.rgb, 1.8), 0.0, 1.0), c.a); }\n");
            case SEPIA:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); vec3 s = vec3(dot(c.rgb, vec3(0.393, 0.769, 0.189)), dot(c.rgb, vec3(0.349, 0.686, 0.168)), dot(c.rgb, vec3(0.272, 0.534, 0.131))); gl_FragColor = vec4(clamp(s, 0.0, 1.0), c.a); }\n");
            case SHARP:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); vec4 n = texture2D(sTexture, vTextureCoord + vec2(0.0, uTexelSize.y)) + texture2D(sTexture, vTextureCoord - vec2(0.0, uTexelSize.y)) + texture2D(sTexture, vTextureCoord + vec2(uTexelSize.x, 0.0)) + texture2D(sTexture, vTextureCoord - vec2(uTexelSize.x, 0.0)); gl_FragColor = vec4(clamp(c.rgb * 5.0 - n.rgb, 0.0, 1.0), c.a); }\n");
            case SOLARIZE:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); float l = dot(c.rgb, vec3(0.2125, 0.7154, 0.0721)); gl_FragColor = vec4(abs(vec3(step(0.5, l)) - c.rgb), c.a); }\n");
            case SPHERE_REFRACTION:
                return new Frame(HEADER + "void main() { vec2 d = vTextureCoord - vec2(0.5); float r = length(d); float radius = 0.25; if (r > radius) { gl_FragColor = vec4(0.0, 0.0, 0.0, 1.0); } else { float z = sqrt(1.0 - (r / radius) * (r / radius)); vec3 n = vec3(d / radius, z); vec3 refr = refract(vec3(0.0, 0.0, -1.0), n, 0.71); gl_FragColor = texture2D(sTexture, clamp(vec2(0.5) + refr.xy * radius, 0.0, 1.0)); } }\n");
            case SWIRL:
                return new Frame(HEADER + "void main() { vec2 d = vTextureCoord - vec2(0.5); float r = length(d); vec2 uv = vTextureCoord; if (r < 0.5) { float p = (0.5 - r) / 0.5; float t = p * p * 1.0 * 8.0; float s = sin(t); float cs = cos(t); uv = vec2(0.5) + vec2(dot(d, vec2(cs, -s)), dot(d, vec2(s, cs))); } gl_FragColor = texture2D(sTexture, uv); }\n");
            case TONE_CURVE_SAMPLE:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); vec3 x = c.rgb; gl_FragColor = vec4(clamp(x * x * (3.0 - 2.0 * x), 0.0, 1.0), c.a); }\n");
            case TONE:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); vec2 t = uTexelSize; float tl = dot(texture2D(sTexture, vTextureCoord + vec2(-t.x, t.y)).rgb, vec3(0.2125, 0.7154, 0.0721)); float tr = dot(texture2D(sTexture, vTextureCoord + vec2(t.x, t.y)).rgb, vec3(0.2125, 0.7154, 0.0721)); float bl = dot(texture2D(sTexture, vTextureCoord + vec2(-t.x, -t.y)).rgb, vec3(0.2125, 0.7154, 0.0721)); float br = dot(texture2D(sTexture, vTextureCoord + vec2(t.x, -t.y)).rgb, vec3(0.2125, 0.7154, 0.0721)); float edge = length(vec2(tr + br - tl - bl, tl + tr - bl - br)); vec3 q = floor(c.rgb * 10.0 + 0.5) / 10.0; gl_FragColor = vec4(q * (1.0 - step(0.2, edge)), c.a); }\n");
            case VIBRANCE:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); float avg = (c.r + c.g + c.b) / 3.0; float mx = max(c.r, max(c.g, c.b)); float amt = (mx - avg) * (-3.0 * 0.5); gl_FragColor = vec4(clamp(mix(c.rgb, vec3(mx), amt), 0.0, 1.0), c.a); }\n");
            case VIGNETTE:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); float d = distance(vTextureCoord, vec2(0.5)); gl_FragColor = vec4(c.rgb * (1.0 - smoothstep(0.3, 0.75, d)), c.a); }\n");
            case WEAK_PIXEL:
                return new Frame(HEADER + "void main() { vec2 t = uTexelSize; vec4 sum = texture2D(sTexture, vTextureCoord) * 4.0; sum += texture2D(sTexture, vTextureCoord + vec2(t.x, 0.0)); sum += texture2D(sTexture, vTextureCoord - vec2(t.x, 0.0)); sum += texture2D(sTexture, vTextureCoord + vec2(0.0, t.y)); sum += texture2D(sTexture, vTextureCoord - vec2(0.0, t.y)); gl_FragColor = sum / 8.0; }\n");
            case WHITE_BALANCE:
                return new Frame(HEADER + "void main() { vec4 c = texture2D(sTexture, vTextureCoord); vec3 warm = vec3(0.93, 0.54, 0.0); vec3 o = vec3(c.r < 0.5 ? 2.0 * c.r * warm.r : 1.0 - 2.0 * (1.0 - c.r) * (1.0 - warm.r), c.g < 0.5 ? 2.0 * c.g * warm.g : 1.0 - 2.0 * (1.0 - c.g) * (1.0 - warm.g), c.b < 0.5 ? 2.0 * c.b * warm.b : 1.0 - 2.0 * (1.0 - c.b) * (1.0 - warm.b)); gl_FragColor = vec4(mix(c.rgb, o, 0.3), c.a); }\n");
            case ZOOM_BLUR:
                return new Frame(HEADER + "void main() { vec2 dir = (vec2(0.5) - vTextureCoord) * 0.02; vec4 sum = vec4(0.0); for (int i = 0; i < 9; i++) { sum += texture2D(sTexture, vTextureCoord + dir * float(i)); } gl_FragColor = sum / 9.0; }\n");
            default:
                return new Frame();
        }
    }
}
