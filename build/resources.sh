#!/usr/bin/env bash
# Unpacks the AARs (classes onto target/aar-classes, res/ for aapt), then links the app's
# resources with Debian's aapt into R.java and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP=001_com/src/main
mkdir -p $T/aar $T/aar-classes $T/generated-sources/r $T/test-config
packages=()
resdirs=()
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar)
  d=$T/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    if [ "$n" = "com.google.dagger.dagger-android-support-2.16" ]; then
      # compiled against the support library: point it at AndroidX (jetify)
      printf 'rule android.support.v4.app.** androidx.fragment.app.@1\nrule android.support.v7.app.** androidx.appcompat.app.@1\n' > $T/jetify.rules
      java -cp "$T/tools/jarjar.jar:$T/tools/asm.jar:$T/tools/asm-commons.jar:$T/tools/asm-tree.jar:$T/tools/asm-analysis.jar" org.pantsbuild.jarjar.Main process $T/jetify.rules "$d/classes.jar" "$d/classes-x.jar" >/dev/null
      mv "$d/classes-x.jar" "$d/classes.jar"
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d $T/aar-classes -x 'META-INF/*.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 2>/dev/null || true
    done
    if [ -d "$d/res" ]; then
      # aapt v1 reads neither <id name=.../> nor format= on android: attrs
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      if [ "${n%-*}" = com.google.android.material.material ]; then
        # ids that material's layouts use before defining them
        { grep -ho '<item name="[^"]*" type="id"' "$d"/res/values/*.xml || true; } | sed 's/<item name="//;s/".*//' | sort -u > $T/known-ids
        grep '^int id ' "$d/R.txt" | awk '{print $3}' | sort -u | comm -23 - $T/known-ids \
          | awk '{print "  <item type=\"id\" name=\""$1"\"/>"}' \
          | { echo '<resources>'; cat; echo '</resources>'; } > "$d/res/values/zz_ids.xml"
      fi
    fi
  fi
  if [ -d "$d/res" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    packages+=("$pkg")
    # the support library's res are AndroidX's under older formats: link AndroidX's only
    case "$pkg" in android.support.*|android.arch.*) ;; *) resdirs+=(-S "$d/res") ;; esac
  fi
done
packages+=(com.zennenix.sdk) # the beacon SDK's R: its resources are in the app's res
extra=$(IFS=:; echo "${packages[*]}")
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $APP/AndroidManifest.xml -S $APP/res -A $APP/assets "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
mkdir -p $T/test-config/com/android/tools
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/$APP/AndroidManifest.xml
android_custom_package=com.fenrifen.hurriyetegazete
PROPS
