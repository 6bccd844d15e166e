#!/usr/bin/env python3
"""Make Android resources readable by aapt v1 (Debian's aapt, Android 10) linked against the
API 29 framework-res.apk.

    aar-res-fix.py fix RES_DIR...        rewrite unpacked AAR res/ folders in place
    aar-res-fix.py ids OUT_XML RES_DIR... write <item type="id"/> for every @id/@+id used

'fix' makes text-level edits only (no XML re-serialisation, so prefixes and comments stay):
  1. <id name="x"/>                         -> <item type="id" name="x"/>   (AGP 7+ writes <id>;
                                                                           lifecycle >= 2.5, savedstate >= 1.2)
  2. <macro name="m">v</macro> (aapt2 only) -> removed; every @macro/m replaced by v   (material >= 1.7)
  3. <attr name="android:x" format="..."/>  -> <attr name="android:x"/>   (aapt v1 takes a format on an
                                                                           android: attr as a redefinition;
                                                                           constraintlayout 2.1)
  4. <dimen name="x">30%</dimen>            -> <item name="x" type="dimen">30%</item>  (material 1.9)
  5. folders qualified -v30 and up are dropped (they use API 31+ framework resources such as
     android:lStar and @android:color/system_*, unknown to API 29); a resource defined only there
     gets a neutral placeholder in values/zz_aapt1_placeholders.xml so that its R field exists.
'ids' lets aapt v1 accept forward references (@id/x used in a layout before, or without, @+id/x),
which aapt2 accepts and aapt v1 rejects ("No resource found that matches the given name").
"""
import os
import re
import shutil
import sys

MAX_API = 29

ID_RE = re.compile(r'<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)')
MACRO_RE = re.compile(r'[ \t]*<macro\s+name="([^"]+)"\s*>(.*?)</macro>[ \t]*\n?', re.S)
MACRO_REF_RE = re.compile(r'@macro/([A-Za-z0-9_.]+)')
ANDROID_ATTR_FORMAT_RE = re.compile(
    r'<attr(\s+)(?:format="[^"]*"\s+name="(android:[^"]+)"|name="(android:[^"]+)"\s+format="[^"]*")(\s*/>)')
FRACTION_DIMEN_RE = re.compile(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>')
API_RE = re.compile(r'-v(\d+)(?:-|$)')
VALUE_TAG_RE = re.compile(r'<(color|dimen|string|style|bool|integer|drawable|item|plurals|array|'
                          r'string-array|integer-array|fraction)\b([^>]*?)\bname="([^"]+)"([^>]*)>')
ID_REF_RE = re.compile(r'@\+?id/([A-Za-z0-9_]+)')
PLACEHOLDER = {
    'color': '<color name="{0}">#FF808080</color>',
    'drawable': '<drawable name="{0}">#FF808080</drawable>',
    'dimen': '<dimen name="{0}">0dp</dimen>',
    'string': '<string name="{0}"></string>',
    'style': '<style name="{0}"/>',
    'bool': '<bool name="{0}">false</bool>',
    'integer': '<integer name="{0}">0</integer>',
}


def xml_files(res_dir):
    for root, _dirs, files in os.walk(res_dir):
        for f in files:
            if f.endswith('.xml'):
                yield os.path.join(root, f)


def read(path):
    with open(path, encoding='utf-8') as fh:
        return fh.read()


def defined_names(folder):
    """(type, name) pairs that one res/<folder> defines."""
    base = os.path.basename(folder)
    kind = base.split('-')[0]
    names = set()
    for f in os.listdir(folder):
        path = os.path.join(folder, f)
        if kind == 'values':
            if f.endswith('.xml'):
                for m in VALUE_TAG_RE.finditer(read(path)):
                    tag, attrs = m.group(1), m.group(2) + m.group(4)
                    if tag == 'item':
                        t = re.search(r'type="([^"]+)"', attrs)
                        if not t:
                            continue
                        tag = t.group(1)
                    elif tag.endswith('array'):
                        tag = 'array'
                    names.add((tag, m.group(3)))
        else:
            names.add((kind, f.split('.')[0]))
    return names


def drop_new_api_folders(res_dir):
    folders = [d for d in sorted(os.listdir(res_dir)) if os.path.isdir(os.path.join(res_dir, d))]
    too_new = [d for d in folders if API_RE.search(d) and int(API_RE.search(d).group(1)) > MAX_API]
    if not too_new:
        return
    dropped = set()
    for d in too_new:
        dropped |= defined_names(os.path.join(res_dir, d))
        shutil.rmtree(os.path.join(res_dir, d))
    kinds = {kind for kind, _name in dropped}
    kept = set()
    for d in folders:
        if d not in too_new and (d.split('-')[0] in kinds or d.split('-')[0] == 'values'):
            kept |= defined_names(os.path.join(res_dir, d))
    missing = sorted(dropped - kept)
    if not missing:
        return
    lines = []
    for kind, name in missing:
        if kind in PLACEHOLDER:
            lines.append('    ' + PLACEHOLDER[kind].format(name))
        else:
            print('aar-res-fix: %s/%s exists only for API > %d in %s' % (kind, name, MAX_API, res_dir),
                  file=sys.stderr)
    os.makedirs(os.path.join(res_dir, 'values'), exist_ok=True)
    with open(os.path.join(res_dir, 'values', 'zz_aapt1_placeholders.xml'), 'w', encoding='utf-8') as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')


def fix(res_dir):
    drop_new_api_folders(res_dir)
    texts = {p: read(p) for p in xml_files(res_dir)}
    macros = {}
    for text in texts.values():
        if '<macro' in text:
            for name, value in MACRO_RE.findall(text):
                macros[name] = value.strip()

    def resolve(value, depth=0):
        if depth > 20:
            raise SystemExit('macro loop in ' + res_dir)
        return MACRO_REF_RE.sub(
            lambda m: resolve(macros[m.group(1)], depth + 1) if m.group(1) in macros else m.group(0),
            value)

    for path, text in texts.items():
        new = text
        if '<id' in new:
            new = ID_RE.sub(r'<item type="id" name="\1"/>', new)
        if '<macro' in new:
            new = MACRO_RE.sub('', new)
        if macros and '@macro/' in new:
            new = resolve(new)
        if 'name="android:' in new and 'format=' in new:
            new = ANDROID_ATTR_FORMAT_RE.sub(
                lambda m: '<attr' + m.group(1) + 'name="' + (m.group(2) or m.group(3)) + '"' + m.group(4), new)
        if '<dimen' in new and '%</dimen>' in new:
            new = FRACTION_DIMEN_RE.sub(r'<item name="\1" type="dimen">\2</item>', new)
        if new != text:
            with open(path, 'w', encoding='utf-8') as fh:
                fh.write(new)


def ids(out_xml, res_dirs):
    names = set()
    for res_dir in res_dirs:
        if os.path.isdir(res_dir):
            for path in xml_files(res_dir):
                names.update(ID_REF_RE.findall(read(path)))
    os.makedirs(os.path.dirname(out_xml), exist_ok=True)
    with open(out_xml, 'w', encoding='utf-8') as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for n in sorted(names):
            fh.write('    <item type="id" name="%s"/>\n' % n)
        fh.write('</resources>\n')


if __name__ == '__main__':
    if len(sys.argv) >= 3 and sys.argv[1] == 'fix':
        for d in sys.argv[2:]:
            if os.path.isdir(d):
                fix(d)
    elif len(sys.argv) >= 3 and sys.argv[1] == 'ids':
        ids(sys.argv[2], sys.argv[3:])
    else:
        sys.exit(__doc__)
