#!/usr/bin/env bash
# Installs what the Android resource step needs on a fresh Debian machine: aapt (v1) and the
# framework resources it links against. Idempotent; run as root.
set -euo pipefail
if command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
apt-get update -qq
DEBIAN_FRONTEND=noninteractive apt-get install -y -qq --no-install-recommends aapt android-framework-res unzip
