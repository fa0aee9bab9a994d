#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) after dependency:copy-dependencies put the AARs in target/aar.
# 1) unzips each AAR, puts its classes.jar and libs/*.jar contents into target/classes (compile + test class path)
# 2) runs aapt: R.java for the app and for every AAR package, and the resource apk target/resources.ap_ (with the assets)
set -euo pipefail
cd "$(dirname "$0")"
T=${1:-target}

FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/aar-x
res_args=(); pkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d $T/classes
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res_args[@]}" \
  --extra-packages "$extra" \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_
# the first commit's own Manifest.java holds the custom permission that aapt would generate again
rm -f $T/generated-sources/r/com/elneza/reader/lemengreader/Manifest.java
echo "aapt: R for app + ${#pkgs[@]} library packages: $extra"
