#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that maven-dependency-plugin copied to target/aar,
# puts their classes in target/classes, links the app's resources with theirs using Debian's aapt,
# compiles R for the app and for every library package, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP=elvibex.office.filereader.pdfreader.viewer.readerdocs
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/gen-r $T/r-classes src/main/assets

unpack() { # $1 aar, $2 classes dir
  local dir=${1%.aar}
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
    if [ -d "$dir/res" ]; then # the three things aapt 1 refuses in newer library resources
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[^/>]*/>#<item type="id" name="\1"/>#g' {} +
      find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e 's#(<attr )format="[^"]*" (name="android:[^"]*")#$1$2#g; s#(<attr name="android:[^"]*") format="[^"]*"#$1#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    case "$dir" in # libraries still on the support library's names (Gradle's Jetifier does this)
      */refresh-layout-kernel-*)
        mkdir -p "$dir/jetified"; unzip -q -o "$dir/classes.jar" -d "$dir/jetified"
        java -cp "$T/tools/asm.jar:$T/tools/asm-commons.jar" scripts/Jetify.java "$dir/jetified"
        jar cf "$dir/classes.jar" -C "$dir/jetified" . ;;
    esac
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  return 0
}

for aar in $T/aar/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/aar-test/*.aar; do unpack "$aar" $T/test-classes; done

res_args=() pkgs=()
for dir in $T/aar/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)

stamp=$T/gen-r/.stamp
if [ ! -f $stamp ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml src/main/assets -newer $stamp 2>/dev/null | head -1)" ]; then
  rm -rf $T/gen-r $T/r-classes; mkdir -p $T/gen-r $T/r-classes
  aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    --auto-add-overlay -I $FRAMEWORK -J $T/gen-r -F $T/app.ap_ --extra-packages "$extra" --non-constant-id
  find $T/gen-r -name R.java > $T/r-sources.txt
  javac -nowarn -proc:none -encoding UTF-8 -d $T/r-classes @$T/r-sources.txt
  touch $stamp
fi
cp -r $T/r-classes/. $T/classes/

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=$APP
EOF
