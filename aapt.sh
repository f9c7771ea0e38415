#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks the AARs that copy-dependencies put in
# target/aars, puts their classes on the class path (target/classes) and compiles their res/ with
# the app's by Debian's aapt into R.java (app and each library package) and target/resources.apk.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf "$t/aar" "$t/generated-sources/r" "$t/assets"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/assets"
res=(-S src/main/res)
pkgs=()
for aar in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$t/assets/"; fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.apk" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
