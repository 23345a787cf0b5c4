#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): there is no Android SDK or Gradle here.
# 1. Unpacks each AAR that maven-dependency-plugin copied to target/aars and puts its classes on the
#    class path (target/classes), keeping META-INF/*.kotlin_module for Kotlin's top-level functions.
# 2. Readies the AARs' resources (built for aapt2) for Debian's aapt.
# 3. Compiles src/main/res with them into R classes for the app and every library, and into the
#    resource archive that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r"

# aapt2-only syntax that aapt 10 rejects, rewritten in a copy of the AAR's res/.
fix_resources() {
  local res=$1
  # Qualifiers above -v29 use attributes that API 29's framework lacks.
  find "$res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
  local macros
  macros=$(cat "$res"/values*/*.xml 2>/dev/null | perl -0ne 'while (/<macro name="([^"]+)">([^<]*)<\/macro>/g) { print "$1\t$2\n" }' || true)
  find "$res" -name '*.xml' -print0 | MACROS=$macros xargs -0 -r perl -0pi -e '
    BEGIN { %m = map { split /\t/, $_, 2 } grep { length } split /\n/, $ENV{MACROS} }
    s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge;
    s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;
    s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;
    s{\s*<attr name="android:lStar"\s*/>}{}g;
  '
  find "$res" -path '*/layout*/*.xml' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
}

res_args=(-S "$base/src/main/res")
packages=()
for aar in "$t"/aars/*.aar; do
  dir=$t/aar/$(basename "$aar" .aar)
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/classes"; fi
    done
    if [ -d "$dir/res" ]; then fix_resources "$dir/res"; fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

apk=$t/resources.ap_
# Recompiled only when the app's resources or manifest changed since the last archive.
if [ ! -f "$apk" ] || [ -n "$(find "$base/src/main/res" "$manifest" -newer "$apk" -print -quit)" ]; then
  rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
  extra=$(IFS=:; echo "${packages[*]}")
  aapt package -f -m --auto-add-overlay --non-constant-id -M "$manifest" "${res_args[@]}" \
    -I "$framework" -J "$t/generated-sources/r" -F "$apk" --extra-packages "$extra"
  # core's ColorStateListInflaterCompat reads ColorStateListItem_android_lStar, which aapt does not write.
  grep -rl 'ColorStateListItem_lStar = ' "$t/generated-sources/r" | xargs -r perl -pi -e \
    's{^(\s*public static int )ColorStateListItem_lStar = (\w+);}{$1ColorStateListItem_lStar = $2;\n$1ColorStateListItem_android_lStar = $2;}'
fi

mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$apk
android_merged_manifest=$manifest
android_custom_package=com.britefen.appsmarket
EOF
