#!/bin/bash
# Jetifies the support-library AARs: <build>/aar-support/X.aar -> <build>/aar/X.aar
set -e
CP="$1"; OUT="${2:-target}"
args=()
for f in "$OUT"/aar-support/*.aar; do
  [ -e "$f" ] || continue
  dst="$OUT/aar/$(basename "$f")"
  if [ ! -e "$dst" ] || [ "$f" -nt "$dst" ]; then args+=("$f" "$dst"); fi
done
[ ${#args[@]} -eq 0 ] || java -cp "$CP" "$(dirname "$0")/Jetify.java" "${args[@]}"
