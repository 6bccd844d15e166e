#!/usr/bin/env python3
"""Writes the placeholder sticker art: one WebP per asset path that StickerPagerAdapter lists
(sticker/<category>/NN.webp), each a solid disc in its category's colour on a transparent square.
Run once from the repository root; needs cwebp (Debian package webp)."""
import colorsys
import os
import re
import subprocess
import tempfile

SIZE = 128
ADAPTER = 'src/main/java/app/gallery/photos/StickerPagerAdapter.java'
OUT = 'src/main/assets'

paths = sorted(set(re.findall(r'"(sticker/[^"]+\.webp)"', open(ADAPTER, encoding='utf-8').read())))
categories = sorted({p.split('/')[1] for p in paths})


def disc(rgb):
    r, g, b = rgb
    radius = SIZE * 0.45
    c = (SIZE - 1) / 2.0
    rows = bytearray()
    for y in range(SIZE):
        for x in range(SIZE):
            inside = (x - c) ** 2 + (y - c) ** 2 <= radius * radius
            rows += bytes((r, g, b, 255 if inside else 0))
    header = 'P7\nWIDTH %d\nHEIGHT %d\nDEPTH 4\nMAXVAL 255\nTUPLTYPE RGB_ALPHA\nENDHDR\n' % (SIZE, SIZE)
    return header.encode('ascii') + bytes(rows)


with tempfile.TemporaryDirectory() as tmp:
    for i, category in enumerate(categories):
        r, g, b = colorsys.hsv_to_rgb(i / len(categories), 0.7, 0.95)
        pam = os.path.join(tmp, category + '.pam')
        with open(pam, 'wb') as fh:
            fh.write(disc((int(r * 255), int(g * 255), int(b * 255))))
        for path in paths:
            if path.split('/')[1] != category:
                continue
            target = os.path.join(OUT, path)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            subprocess.run(['cwebp', '-quiet', '-lossless', pam, '-o', target], check=True)
print('%d placeholders in %d categories' % (len(paths), len(categories)))
