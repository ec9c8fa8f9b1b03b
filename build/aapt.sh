#!/bin/bash
# Unpacks the AARs (classes onto the class path, res for aapt), runs aapt to make R, copies R to R2
# where ButterKnife-style constants are used, and writes Robolectric's test_config.properties.
set -e
OUT="$(realpath -m "${1:-target}")"
BASE="$(pwd)"
EX="$OUT/aar-x"; GEN="$OUT/generated-sources/r"
mkdir -p "$EX" "$OUT/classes" "$GEN" "$OUT/test-classes/com/android/tools"
STAMP="$OUT/aar-x/.stamp"
resargs=(); pkgs=(com.briroza.detail com.briroza.ny.main com.briroza.ny.center com.briroza.ny.other)
for aar in "$OUT"/aar/*.aar; do
  name=$(basename "$aar" .aar); d="$EX/$name"
  if [ ! -e "$STAMP" ] || [ "$aar" -nt "$STAMP" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$OUT/classes"
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$OUT/classes"; done
    rm -f "$OUT/classes/META-INF/MANIFEST.MF"
    [ -d "$d/jni" ] && echo "note: $name carries native libraries (not loaded)"
    if [ -d "$d/res" ]; then
      find "$d/res" -name 'values*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resargs+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
touch "$STAMP"
extra=$(printf "%s:" "${pkgs[@]}"); extra=${extra%:}
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$GEN" -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" \
  "${resargs[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -F "$OUT/resources.ap_"
for p in com.briroza.ny.main com.briroza.ny.center com.briroza.ny.other; do
  dir="$GEN/${p//.//}"
  sed -e 's/public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$BASE/src/main/assets
android_custom_package=com.briroza.app
EOT
