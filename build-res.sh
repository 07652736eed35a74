#!/usr/bin/env bash
# Unzips the AARs that Maven copied (main ones into target/classes, test-only ones into
# target/test-classes) and links the app's and their resources with Debian's aapt into
# R classes (target/generated-sources/r) and the resources apk Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/target"
res=() pkgs=()
mkdir -p classes test-classes aar generated-sources/r aapt
for f in aar-test/*.aar; do
  name=$(basename "$f" .aar); d=aar/$name; out=test-classes
  [ -e "aar-main/$name.aar" ] && out=classes
  rm -rf "$d"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  if [ $out = classes ] && [ -d "$d/res" ]; then
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  --extra-packages "$extra" -J generated-sources/r -F aapt/resources.ap_
