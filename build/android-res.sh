#!/usr/bin/env bash
# The Android resource step, run by Maven (exec-maven-plugin) in generate-sources.
# Unzips the AARs listed in target/aars.txt, puts their classes in target/classes, makes their
# resources readable to aapt v1, runs aapt for the app (R.java and the resource APK), writes an R
# class for each library package, and the properties Robolectric reads.
set -euo pipefail
trap 'echo "android-res.sh: failed at line $LINENO: $BASH_COMMAND" >&2' ERR
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
app_package=com.lorvario.gogamobile
aars=$target/aar
gen=$target/generated-sources/aapt
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

# Framework attributes aapt knows (API 29); newer android:* attrs in AARs get replaced.
known_attrs=$target/framework-attrs.txt
if [ ! -s "$known_attrs" ]; then
  aapt dump resources "$framework" | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$known_attrs"
fi

fix_res() {   # $1 = an unzipped AAR's res folder
  local res=$1
  # Folders for API 30 and up may name framework resources aapt v1 does not know.
  find "$res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} + || true
  # <id name="x"/> in values is not accepted by aapt v1.
  find "$res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' {} +
  # <attr name="android:x" format="..."/> inside declare-styleable: drop the format.
  find "$res" -path '*/values*/*.xml' -exec sed -i -E 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g; s#(<attr)[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#\1 \2#g' {} +
  # Forward references to ids in layouts.
  find "$res" -type f -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  # Fractions in <dimen>.
  find "$res" -path '*/values*/*.xml' -exec sed -i -E 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  # android:* attributes newer than the framework aapt links against.
  local used
  used=$(grep -rhoE 'android:[A-Za-z0-9_]+' "$res" | sed 's/android://' | sort -u || true)
  for a in $(comm -23 <(echo "$used") "$known_attrs"); do
    find "$res" -path '*/values*/*.xml' -exec sed -i -E \
      -e "s#<attr name=\"android:$a\"[[:space:]]*/>#<attr format=\"reference|string|color|boolean|integer|float|dimension|enum|flags|fraction\" name=\"android_$a\"/>#g" \
      -e "/<item name=\"android:$a\"/d" {} +
    find "$res" -type f -name '*.xml' -exec sed -i -E "s#[[:space:]]android:$a=\"[^\"]*\"##g" {} +
  done
}

res_args=(-S "$base/src/main/res")
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
packages=()
n=0
IFS=':' read -r -a list < <(tr -d '\n' < "$target/aars.txt"; echo)
for aar in "${list[@]}"; do
  [ -n "$aar" ] || continue
  n=$((n + 1))
  dir=$aars/$(printf '%03d' $n)-$(basename "$aar" .aar)
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -d "$dir/res" ] && fix_res "$dir/res"
    touch "$dir/.done"
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$target/classes"
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ]; then asset_args+=(-A "$dir/assets"); fi
  if [ -f "$dir/R.txt" ] || [ -d "$dir/res" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/' || true)
    [ -n "$pkg" ] && [ "$pkg" != "$app_package" ] && packages+=("$pkg")
  fi
done

rm -rf "$gen"
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$gen" -F "$target/resources.ap_"

# The app's nested R classes become non-final, so each library's R can extend them.
app_r=$gen/${app_package//.//}/R.java
sed -i 's/public static final class /public static class /' "$app_r"
kinds=$(grep -o 'public static class [a-z]*' "$app_r" | awk '{print $4}')
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  out=$gen/${pkg//.//}
  mkdir -p "$out"
  {
    echo "package $pkg;"
    echo "public final class R { private R() {}"
    for k in $kinds; do echo "  public static final class $k extends $app_package.R.$k {}"; done
    echo "}"
  } > "$out/R.java"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
PROPS
