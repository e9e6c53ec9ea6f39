#!/usr/bin/env bash
# Compiles src/main/res with the libraries' resources through Debian's aapt into target/resources.ap_,
# unpacks each aar's classes into target/classes and writes one R.java per package (the app's and each aar's).
set -euo pipefail
target="$1"; rdir="$2"; root="$(cd "$(dirname "$0")/.." && pwd)"
work="$target/aar-unpacked"; ids="$target/aapt-ids/values"
rm -rf "$work" "$rdir" "$target/aapt-ids"; mkdir -p "$work" "$rdir" "$ids" "$target/classes"
res_args=(); packages=(com.welveno.yysecretbrowser)
for aar in "$target"/aars/*.aar; do
  dir="$work/$(basename "$aar" .aar)"; unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"; done
  if [ -d "$dir/res" ]; then
    # Debian's aapt is older than these files: plain <id/> tags and format on android: attributes
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
# aapt does not resolve forward references to ids: declare every id the layouts name, the libraries' too
{
  echo '<resources>'
  { grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$root/src/main/res" "$work"/*/res/layout* || true; } | sed -E 's#@\+?id/##' | sort -u |
    while read -r id; do echo "  <item type=\"id\" name=\"$id\"/>"; done
  echo '</resources>'
} > "$ids/layout_ids.xml"
gen="$target/aapt-r"; rm -rf "$gen"; mkdir -p "$gen"
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" -S "$target/aapt-ids" "${res_args[@]}" \
  --auto-add-overlay "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_" -J "$gen"
r=$(find "$gen" -name R.java | head -1)
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  out="$rdir/${pkg//.//}"; mkdir -p "$out"
  sed "s/^package .*;/package $pkg;/" "$r" > "$out/R.java"
done
