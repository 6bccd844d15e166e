#!/usr/bin/env bash
# Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).
#
#   android-res.sh BASEDIR BUILDDIR R_PACKAGE FRAMEWORK_APK
#
# Reads BUILDDIR/aar/main.txt and BUILDDIR/aar/all.txt, written just before by
# maven-dependency-plugin:build-classpath (includeTypes=aar): the AAR files of compile scope,
# and of every scope, as one ':'-separated line, in the POM's dependency order.
#  1. unzips every AAR once into BUILDDIR/aar/x/<name>/ and runs aar-res-fix.py on its res/
#  2. copies each compile-scope AAR's classes.jar (+ libs/*.jar) into BUILDDIR/classes and each
#     test-only AAR's into BUILDDIR/test-classes, so that kotlinc, javac and surefire see them
#     (Maven itself puts no AAR on a class path)
#  3. runs Debian's aapt (v1) over src/main/res + every AAR's res/ (overlay order = POM order)
#     + a generated ids.xml, writing R.java for the app package, the merged R.txt, and the
#     resource APK BUILDDIR/resources.ap_ (resources.arsc + compiled res + assets) that
#     Robolectric loads
#  4. gen-r.py writes an R class for each library package that has an R.txt (AAR jars carry no
#     R classes), holding the symbols of that R.txt with the merged ids
#  5. check-r-refs.py warns about R fields that library classes read and the R classes lack
set -euo pipefail

base=$1
out=$2
pkg=$3
framework=$4

aar_dir="$out/aar"
gen="$out/generated-sources/r"
apk="$out/resources.ap_"
manifest="$base/src/main/AndroidManifest.xml"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "missing $framework: apt-get install android-framework-res" >&2; exit 1; }

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t main_aars < <(split "$aar_dir/main.txt")
mapfile -t all_aars < <(split "$aar_dir/all.txt")

# 1. unzip each AAR once
declare -A is_main=()
for a in "${main_aars[@]}"; do is_main[$a]=1; done
fresh=()
for a in "${all_aars[@]}"; do
  d="$aar_dir/x/$(basename "$a" .aar)"
  if [ ! -f "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$a" -d "$d"
    [ -d "$d/res" ] && fresh+=("$d/res")
  fi
done
# make newer AARs' res/ readable by aapt v1 (<id>, <macro>, fractions, -v31 folders ...)
if [ ${#fresh[@]} -gt 0 ]; then
  python3 "$base/scripts/aar-res-fix.py" fix "${fresh[@]}"
fi
for a in "${all_aars[@]}"; do touch "$aar_dir/x/$(basename "$a" .aar)/.unpacked"; done

# 2. classes: only when the AAR list changed (a stamp), so that our own compiled classes are
#    never overwritten by a later run
stamp="$aar_dir/classes.stamp"
if ! cmp -s "$aar_dir/all.txt" "$stamp" 2>/dev/null; then
  # a changed dependency list: start the class folders afresh (no stale library classes)
  rm -rf "$out/classes" "$out/test-classes"
  mkdir -p "$out/classes" "$out/test-classes"
  for a in "${all_aars[@]}"; do
    d="$aar_dir/x/$(basename "$a" .aar)"
    if [ -n "${is_main[$a]:-}" ]; then dest="$out/classes"; else dest="$out/test-classes"; fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
    done
  done
  cp "$aar_dir/all.txt" "$stamp"
fi

# 3. aapt
res_args=()
[ -d "$base/src/main/res" ] && res_args+=(-S "$base/src/main/res")
libs=()
for a in "${main_aars[@]}"; do
  d="$aar_dir/x/$(basename "$a" .aar)"
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    res_args+=(-S "$d/res")
  fi
  # a library needs an R class when its R.txt lists anything
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$pkg" ] && libs+=("$p=$d/R.txt")
  fi
done
# every @id/x that any layout uses, declared up front (aapt v1 rejects forward references)
ids_dir="$out/generated-res/ids"
res_dirs=()
for ((i = 1; i < ${#res_args[@]}; i += 2)); do res_dirs+=("${res_args[$i]}"); done
python3 "$base/scripts/aar-res-fix.py" ids "$ids_dir/values/ids.xml" "${res_dirs[@]}"
res_args+=(-S "$ids_dir")

asset_args=()
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")

rm -rf "$gen"; mkdir -p "$gen"
log="$out/aapt.log"
if ! aapt package -f -m --auto-add-overlay \
      -M "$manifest" -I "$framework" \
      "${res_args[@]}" "${asset_args[@]}" \
      -J "$gen" --output-text-symbols "$aar_dir" \
      -F "$apk" > "$log" 2>&1; then
  grep -v -i 'warning' "$log" >&2 || cat "$log" >&2
  echo "aapt failed (full log: $log)" >&2
  exit 1
fi
echo "aapt: $((${#res_args[@]} / 2)) res dirs -> $apk, R for $pkg"
# R classes for the libraries (their R.txt symbols, ids from the merged table)
python3 "$base/scripts/gen-r.py" "$gen" "$aar_dir/R.txt" "${libs[@]}"

# 5. every R field that a library class reads must exist (else NoSuchFieldError at run time)
jars=()
for a in "${main_aars[@]}"; do
  d="$aar_dir/x/$(basename "$a" .aar)"
  [ -f "$d/classes.jar" ] && jars+=("$d/classes.jar")
done
python3 "$base/scripts/check-r-refs.py" "$gen" "${jars[@]}"
