#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project dir.
# (Taken from the proven recipe of ../shared/BUILD.md, with two res fixes for aapt v1 below.)
# 1. unpack every AAR that maven-dependency-plugin copied to target/aars/<scope>/
#    and put its classes.jar (and libs/*.jar) contents on the class path:
#    test-scope AARs -> target/test-classes, all others -> target/classes
# 2. compile src/main/res together with all AAR res/ dirs with Debian's aapt:
#    - target/generated-sources/r/**/R.java (final ids) for the app package and for
#      every AAR package whose classes reference their own R class
#    - target/app.ap_ : resource apk that Robolectric loads (see test_config.properties)
set -euo pipefail
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
res=() pkgs=()
for scope in compile provided runtime system test; do
  for f in $T/aars/$scope/*.aar; do
    [ -e "$f" ] || continue
    d=$T/aar/$(basename "$f" .aar)
    unzip -q -o "$f" -d "$d"
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    # provided scope = the old com.android.support AARs that only Glide 3 needs: unzip -n (never
    # overwrite), as support-compat 28 repeats 13 classes of androidx core 1.3.2 (android.support.v4.os.
    # ResultReceiver, IResultReceiver, INotificationSideChannel, androidx.core...IconCompatParcelizer) and
    # support versionedparcelable 28 (if not excluded) all of androidx.versionedparcelable.*;
    # compile scope is unpacked first, so the androidx copies win
    ow=-o; [ $scope = provided ] && ow=-n
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq $ow "$j" -d "$out"
    done
    # ... and classes only: their res would clash with the androidx res in aapt (same attr/style names)
    [ $scope = provided ] && continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt v1 (Android 10) reads neither the <id name=".."/> shorthand nor the API 31 attr
      # android:lStar (androidx.core 1.9): write the first as <item type="id">, drop the second
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
      res+=(-S "$d/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -f "$d/classes.jar" ] && { unzip -p "$d/classes.jar" || true; } | grep -aq "${pkg//./\/}/R\\$"; then
      pkgs+=("$pkg")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J $T/generated-sources/r ${extra:+--extra-packages "$extra"} \
  -F $T/app.ap_
# aapt also writes Manifest.java for the custom permission; the app ships that class as source
rm -f $T/generated-sources/r/com/renvotor/lazybearmerchants/Manifest.java
echo "aar-res.sh: ${#res[@]} res args, R for app + ${#pkgs[@]} library packages: $extra"
