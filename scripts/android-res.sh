#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven fetched into target/aars, puts their
# classes on the class path (target/classes), generates R with Debian's aapt from src/main/res and the AARs' res,
# packs the resources that Robolectric loads, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-$PWD/target}
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes/com/android/tools" "$t/generated-sources/r"

dirs=() aars=()
for aar in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || true
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    dirs+=("$d/res")
  fi
  aars+=("$d")
done

python3 scripts/aar-res.py fix "${dirs[@]}"
res=(); for dir in "${dirs[@]}"; do res+=(-S "$dir"); done
aapt package -f -m --auto-add-overlay --no-version-vectors --custom-package tv.solrozo \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I "$framework" \
  -J "$t/generated-sources/r" --output-text-symbols "$t" -F "$t/resources.ap_" \
  --extra-packages tv.solrozo.base:tv.solrozo.components:tv.solrozo.libraries:tv.solrozo.modules.main:tv.solrozo.modules.solrozo
python3 scripts/aar-res.py r "$t/R.txt" "$t/generated-sources/r" "${aars[@]}"

cat > "$t/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=tv.solrozo
EOF
