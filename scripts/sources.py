#!/usr/bin/env python3
"""Lay out the source tree that kotlinc and javac compile (run by exec-maven-plugin in generate-sources).

    sources.py BASEDIR OUT_DIR

Copies src/main/java and stubs/ into OUT_DIR, less every file that build-excludes.txt names
(one path or glob per line, relative to src/main/java; '#' starts a comment). Both compilers read
OUT_DIR only, so the one list keeps a file out of the Kotlin and the Java compile alike.
"""
import fnmatch
import os
import shutil
import sys

base, out = sys.argv[1], sys.argv[2]
patterns = []
with open(os.path.join(base, 'build-excludes.txt'), encoding='utf-8') as fh:
    for line in fh:
        line = line.split('#', 1)[0].strip()
        if line:
            patterns.append(line)

shutil.rmtree(out, ignore_errors=True)
kept = left = 0
for root_name in ('src/main/java', 'stubs'):
    root = os.path.join(base, root_name)
    for folder, _dirs, files in os.walk(root):
        for f in files:
            if not f.endswith(('.java', '.kt')):
                continue
            src = os.path.join(folder, f)
            rel = os.path.relpath(src, root)
            if root_name == 'src/main/java' and any(fnmatch.fnmatch(rel, p) for p in patterns):
                left += 1
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(src, dest)
            kept += 1
print('sources: %d files to compile, %d left out by build-excludes.txt' % (kept, left))
