#!/usr/bin/env bash
# Start the app under Robolectric (the host here): ./start.sh [media-folder]
# Builds, copies the folder's files into the emulated external storage, launches the launcher
# activity and follows its screens, saving a PNG of each under target/screens/.
set -euo pipefail
cd "$(dirname "$0")"
media=""
[ $# -gt 0 ] && media=$(cd "$1" && pwd)
rm -rf target/screens
mvn -B -q test-compile
# NATIVE graphics reads the system fonts from the first fonts/ folder on the class path; the app's
# own package "fonts" comes before the native runtime's, so put those fonts in front of it
unzip -q -o ~/.m2/repository/org/robolectric/nativeruntime-dist-compat/1.0.19/nativeruntime-dist-compat-1.0.19.jar \
  'fonts/*' -d target/test-classes
mvn -B -q surefire:test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false \
  "-Dstart.args=-Dstart.media=$media -Dstart.screens=$PWD/target/screens" \
  -Dsurefire.useFile=false | sed 's/\x1b\[[0-9;]*m//g' | grep -E '^(screen|saved|media|purchase|share|restored)' || true
ls target/screens
