#!/bin/bash
# Usage: android-prepare.sh <target dir> <src/main dir>
# 1. unzips every AAR that maven-dependency-plugin copied to target/aar-files/{main,test}
# 2. copies the classes of each AAR (classes.jar, libs/*.jar) into target/classes (main) or
#    target/test-classes (test), where javac and surefire find them
# 3. links src/main/res with the res/ of every main AAR into a resource apk and generates R.java
#    for the app package and every AAR package that has resources
set -euo pipefail
T=$1; MAIN=$2
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/generated-resources"
for kind in main test; do
  dest=$T/classes; [ $kind = test ] && dest=$T/test-classes
  for aar in "$T"/aar-files/$kind/*.aar; do
    [ -f "$aar" ] || continue
    d=$T/aars/$kind/$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$dest" && jar xf "$j")
    done
  done
done
rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"
args=(); pkgs=()
for d in "$T"/aars/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
pkgs+=(com.valbelor.framework)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M "$MAIN/AndroidManifest.xml" -S "$MAIN/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/generated-resources/resources.ap_"
echo "android-prepare: $(ls "$T"/aar-files/main | wc -l) main AARs, $(ls "$T"/aar-files/test | wc -l) test AARs, R packages: $extra"
