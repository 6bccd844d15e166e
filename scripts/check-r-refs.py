#!/usr/bin/env python3
"""Warn about R fields that library classes use and the generated R classes lack.

    check-r-refs.py GEN_DIR JAR...

Each such field would be a NoSuchFieldError at run time (a resource that the chosen version of a
dependency no longer has, or one that aar-res-fix.py had to drop). Reads the constant pools of
the jars' classes; prints up to 30 missing fields; never fails the build.
"""
import os
import re
import struct
import sys
import zipfile


def field_refs(data):
    """(owner, name) of every Fieldref in a class file whose owner is an R$type class."""
    if data[:4] != b'\xca\xfe\xba\xbe':
        return []
    count = struct.unpack('>H', data[8:10])[0]
    pool = [None] * count
    i, k = 10, 1
    while k < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            pool[k] = data[i + 3:i + 3 + length].decode('utf-8', 'replace')
            i += 3 + length
        elif tag in (3, 4):
            i += 5
        elif tag in (5, 6):
            i += 9
            k += 1
        elif tag in (7, 8, 16, 19, 20):
            pool[k] = ('ref', struct.unpack('>H', data[i + 1:i + 3])[0])
            i += 3
        elif tag in (9, 10, 11, 12):
            pool[k] = (tag,) + struct.unpack('>HH', data[i + 1:i + 5])
            i += 5
        elif tag == 15:
            i += 4
        elif tag in (17, 18):
            i += 5
        else:
            raise ValueError('constant pool tag %d' % tag)
        k += 1
    out = []
    for e in pool:
        if isinstance(e, tuple) and e[0] == 9:
            owner = pool[pool[e[1]][1]]
            name = pool[pool[e[2]][1]]
            if '/R$' in owner:
                out.append((owner, name))
    return out


def r_fields(gen_dir, owner, cache):
    pkg, kind = owner.split('/R$', 1)
    if pkg not in cache:
        fields = set()
        path = os.path.join(gen_dir, pkg, 'R.java')
        if os.path.exists(path):
            current = None
            with open(path, encoding='utf-8') as fh:
                for line in fh:
                    m = re.match(r'\s*public static final class (\w+)', line)
                    if m:
                        current = m.group(1)
                        continue
                    m = re.match(r'\s*public static final int(?:\[\])? (\w+)', line)
                    if m and current:
                        fields.add((current, m.group(1)))
        cache[pkg] = fields
    return cache[pkg], kind


def main(gen_dir, jars):
    refs = set()
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if n.endswith('.class'):
                        refs.update(field_refs(z.read(n)))
    cache = {}
    missing = []
    for owner, name in sorted(refs):
        fields, kind = r_fields(gen_dir, owner, cache)
        if (kind, name) not in fields:
            missing.append('%s.%s' % (owner.replace('/', '.'), name))
    if missing:
        print('WARNING: %d R fields used by library classes are missing (NoSuchFieldError at run time):'
              % len(missing), file=sys.stderr)
        for m in missing[:30]:
            print('  ' + m, file=sys.stderr)
    else:
        print('check-r-refs: all %d R fields used by library classes exist' % len(refs))


if __name__ == '__main__':
    if len(sys.argv) < 2:
        sys.exit(__doc__)
    main(sys.argv[1], sys.argv[2:])
