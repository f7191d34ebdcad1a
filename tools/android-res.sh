#!/usr/bin/env bash
# Android build steps that Maven has no plugin for:
#   android-res.sh unpack <aar-files-dir> <aars-dir> <classes-dir>
#     unzips each NAME.aar into <aars-dir>/NAME and its classes.jar and libs/*.jar into <classes-dir>
#   android-res.sh aapt <target-dir> <AndroidManifest.xml> <app-res-dir> [framework-res.apk]
#     makes R.java for the app and every AAR package with resources, and the resource apk <target-dir>/resources.ap_
set -euo pipefail

extract() { # archive dest
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

case "${1:-}" in
unpack)
  files=$2 aars=$3 classes=$4
  [ -d "$files" ] || exit 0
  mkdir -p "$aars" "$classes"
  for aar in "$files"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar) dir="$aars/$name"
    [ "$dir/.unpacked" -nt "$aar" ] && continue
    rm -rf "$dir"; extract "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && extract "$(cd "$(dirname "$jar")" && pwd)/$(basename "$jar")" "$classes"
    done
    touch "$dir/.unpacked"
  done
  ;;
aapt)
  target=$2 manifest=$3 app_res=$4
  framework=${5:-/usr/share/android-framework-res/framework-res.apk}
  command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
  [ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }
  aars=$target/aars apk=$target/resources.ap_ gen=$target/generated-sources/r
  assets=$(dirname "$app_res")/assets
  if [ -f "$apk" ] && [ -d "$gen" ] && [ -z "$(find "$manifest" "$app_res" "$aars" "$0" $( [ -d "$assets" ] && echo "$assets") -newer "$apk" 2>/dev/null | head -n 1)" ]; then
    exit 0
  fi
  res_args=() asset_args=() pkgs=()
  [ -d "$app_res" ] && res_args+=(-S "$app_res")   # the first -S wins: the app overrides its libraries
  [ -d "$assets" ] && asset_args+=(-A "$assets")
  for d in "$aars"/*/; do
    d=${d%/}
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
    [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ] && asset_args+=(-A "$d/assets")
    if [ -s "$d/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
      [[ " ${pkgs[*]:-} " != *" $pkg "* ]] && pkgs+=("$pkg")
    fi
  done
  rm -rf "$gen"; mkdir -p "$gen"
  extra=()
  [ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
  aapt package -f -m --auto-add-overlay -M "$manifest" -I "$framework" \
    "${res_args[@]}" "${asset_args[@]}" "${extra[@]}" -J "$gen" -F "$apk"
  ;;
*)
  echo "usage: $0 unpack|aapt ..." >&2; exit 2 ;;
esac
