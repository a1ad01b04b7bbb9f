#!/usr/bin/env bash
# Android side of the build, run by Maven in generate-sources (see pom.xml).
# 1. The AARs that maven-dependency-plugin copied into target/aars are unpacked; their classes go into target/classes.
# 2. Debian's aapt links src/main/res with the AARs' res against Android's framework-res.apk and writes
#    R.java for the app's package, for every other R package the code imports and for each AAR's package,
#    all with the same ids, plus the binary resource package Robolectric loads (target/resources.ap_).
# 3. com/android/tools/test_config.properties tells Robolectric where that package and the manifest are.
# 4. target/src mirrors src/main/java with symbolic links, less the files that pom.xml lists as not yet built;
#    javac and kotlinc compile that tree.
set -euo pipefail
target="$1"
not_built="${2:-}"
base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
aars="$target/aars"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

# R packages the code imports besides the manifest's own
packages=(com.ch999.product com.ch999.user com.ch999.order com.ch999.cart com.ch999.topic com.ch999.news
  com.ch999.jiujibase com.ch999.home com.ch999.baseres com.ch999.myimagegallery com.ch999.imjiuji
  com.ch999.payment com.ch999.msgcenter com.ch999.finance com.ch999.im.imui)

res_args=(-S "$base/src/main/res")
for aar in "$aars"/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$aars/$name"
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ] && [ ! -f "$target/classes/.aar-$name" ]; then
    unzip -qqo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unzip -qqo "$lib" -d "$target/classes" -x 'META-INF/*'; done
    touch "$target/classes/.aar-$name"
  fi
  if [ -d "$dir/res" ]; then
    # aapt v1 reads ids declared as <id name="..."/> in values only as <item type="id" .../>
    grep -rl '<id name=' "$dir/res" 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' || true
    res_args+=(-S "$dir/res")
  fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg="$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

extra="$(IFS=:; echo "${packages[*]}")"
assets_args=(); [ -d "$base/src/main/assets" ] && assets_args=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets_args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=ch999.app.UI
PROPS

rm -rf "$target/src"
mkdir -p "$target/src"
cp -rs "$base/src/main/java/." "$target/src/"
for f in $not_built; do rm -f "$target/src/$f"; done
