#!/usr/bin/env bash
# Prepares what the compilers read: the app's sources (src/main/java) less those in not-built.txt, the unpacked
# AARs, and the app's R classes and resource APK (for Robolectric), made by Debian's aapt from
# src/main/AndroidManifest.xml, src/main/res, the res/ of each AAR and the ids of
# src/main/java/fm/welvilin/audio/radio/podcast/R$id.java, which keep their values.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target

# the sources that are built; compiled classes of earlier builds go too, so none of a removed file stays
rm -rf "$target/built-src" "$target/classes" "$target/kotlin-ic"
cp -r src/main/java "$target/built-src"
while read -r file _; do
  case $file in ""|"#"*) ;; *) rm -f "$target/built-src/$file" ;; esac
done < not-built.txt
gen=$target/generated-sources/r
pinned=$target/res-pinned
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$gen" "$pinned"
mkdir -p "$gen" "$pinned/values" "$target/test-classes/com/android/tools"

# R$id.java's ids, pinned to their numbers so that R.id and R$id agree
ids='src/main/java/fm/welvilin/audio/radio/podcast/R$id.java'
{
  echo '<resources>'
  sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);.*/\1 \2/p' "$ids" |
    while read -r name value; do
      printf '  <item type="id" name="%s"/>\n  <public type="id" name="%s" id="0x%08x"/>\n' "$name" "$name" "$value"
    done
  echo '</resources>'
} > "$pinned/values/pinned_ids.xml"

# each AAR, unpacked once into a folder of its own (those of the tests apart)
for file in "$target"/aar-files/*.aar "$target"/test-aar-files/*.aar; do
  kind=$(basename "$(dirname "$file")")
  dir=$target/${kind%-files}/$(basename "$file" .aar)
  if [ ! -d "$dir" ] || [ "$file" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$file")
  fi
done

# the app's resources come first, so they win over an AAR's of the same name
res=(-S src/main/res -S "$pinned")
packages=(fm.welvilin.audio.radio.podcast fm.welvilin.player fm.welvilin.meditation fm.welvilin.mopubads fm.welvilin.rtclib)
for aar in "$target"/aar/*/; do
  # the support library is there for its classes alone (ARouter calls them); its resources are androidx core's
  case $aar in *com.android.support.*) continue ;; esac
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  if [ -f "$aar/AndroidManifest.xml" ]; then
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$package" ] && packages+=("$package")
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
  -A src/main/assets -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

# fm.welvilin.audio.radio.podcast.R takes its nested classes from the main R, so that it declares no R$id of
# its own beside R$id.java
main=fm/welvilin/audiobook/radio/podcastz
sed -i 's/^public final class R {/public class R {/' "$gen/$main/R.java"
cat > "$gen/fm/welvilin/audio/radio/podcast/R.java" <<'JAVA'
/* Made by tools/prepare.sh: every nested class is the main R's, so R.id does not clash with R$id.java. */
package fm.welvilin.audio.radio.podcast;

public final class R extends fm.welvilin.audiobook.radio.podcastz.R {
}
JAVA

# Robolectric reads the resources from the APK in its default (binary) mode
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=fm.welvilin.audiobook.radio.podcastz
PROPS
