#!/bin/sh
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin copied every AAR
# to target/aar/. Does what the Android Gradle plugin would: unpack AARs, put their classes on the classpath,
# compile resources (app + libraries) with aapt, generate R classes for the app and every library, and
# write Robolectric's test_config.properties. Needs: unzip, aapt, android-framework-res (Debian), javac.
set -eu
BASE=$1                                   # ${project.basedir}
OUT=$2                                    # ${project.build.directory}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$OUT/generated-sources/r
mkdir -p "$OUT/classes" "$OUT/test-classes/com/android/tools" "$GEN"

resargs="" pkgs=""
for aar in "$OUT"/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  # kotlinc/javac/JVM cannot read classes inside an .aar: merge classes.jar (and libs/*.jar) into target/classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$OUT/classes"
  done
  if [ -d "$d/res" ]; then
    # Debian's aapt (Android 10) predates the <id name=".."/> tag and android:lStar (API 31)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"/>#<item name="\1" type="id"/>#g' -e '/<attr name="android:lStar"\/>/d' {} +
    resargs="$resargs -S $d/res"
  fi
  # libraries whose code uses its own R class (non-empty R.txt) get an R class in their package
  if [ -s "$d/R.txt" ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done

# Minimal manifest merge (AGP would merge every library manifest): add the <activity> of ui-test-manifest
# (androidx.activity.ComponentActivity, needed by createComposeRule()); Robolectric reads this file.
MANIFEST=$OUT/AndroidManifest.xml
cp "$BASE/src/main/AndroidManifest.xml" "$MANIFEST"
for m in "$OUT"/aar/*ui-test-manifest*/AndroidManifest.xml; do
  [ -f "$m" ] || continue
  sed -n '/<activity/,/>/p' "$m" > "$OUT/activities.xml"
  awk 'FNR==NR { a = a $0 "\n"; next } /<\/application>/ { printf "%s", a } { print }' \
    "$OUT/activities.xml" "$BASE/src/main/AndroidManifest.xml" > "$MANIFEST"
done

# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$BASE/src/main/res" $resargs \
  -I "$FRAMEWORK" -J "$GEN" -F "$OUT/resources.ap_" --extra-packages "${pkgs#:}"

javac -nowarn -d "$OUT/classes" $(find "$GEN" -name R.java)

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.dravitro.worker
PROPS

# the Parcelize compiler plugin, rewritten for the unshaded compiler that kotlin-maven-plugin runs
K=$OUT/kplugins
java -cp "$K/asm.jar:$K/asm-commons.jar" "$BASE/tools/Unshade.java" "$K/kotlin-parcelize-compiler.jar" "$K/parcelize-unshaded.jar"
