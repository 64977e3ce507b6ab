#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path (target/classes),
# then has Debian's aapt build R for every package that the code reads R from and the resources apk
# that Robolectric loads (target/resources.ap_).
set -euo pipefail
T=target
mkdir -p "$T/classes" "$T/generated-sources/r"
res_args=(-S src/main/res)
packages=(app.brivanor app.coupon app.main app.wallet.ui baseres brivanor cartres com.garravio.sdk.wallet coupon main
  promotion.detail res resources s8 ui walletui)
for f in "$T"/aar-files/*.aar; do
  aar="$T/aar/$(basename "$f" .aar)"
  if [ ! -d "$aar" ]; then
    mkdir -p "$aar"
    unzip -qo "$f" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$aar" 2>/dev/null || true
  fi
done
for aar in "$T"/aar/*/; do
  if [ -f "$aar/classes.jar" ] && [ ! -f "$aar/.unzipped" ]; then
    unzip -qo "$aar/classes.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' && touch "$aar/.unzipped"
  fi
  if [ -d "$aar/res" ]; then
    # aapt knows <item type="id"> but not <id name="x"/> in values files.
    find "$aar/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$aar/res")
  fi
  if [ -f "$aar/AndroidManifest.xml" ]; then
    p=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ -d "$aar/res" ] && packages+=("$p")
  fi
done
# androidx.test AARs (Robolectric's own runtime) go on the test class path only.
for f in "$T"/test-aar-files/*.aar; do
  [ -f "$f" ] || continue
  d="$T/test-aar/$(basename "$f" .aar)"
  mkdir -p "$T/test-aar-classes" "$d"
  unzip -qo "$f" classes.jar -d "$d"
  unzip -qo "$d/classes.jar" -d "$T/test-aar-classes" -x 'META-INF/*'
done
extra=$(IFS=:; echo "${packages[*]}")
# The app's assets (fonts) go into the resources apk too.
[ -d src/main/assets ] && res_args+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$extra"
