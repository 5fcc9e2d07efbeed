#!/usr/bin/env bash
# One-shot build + test from a clean clone: Debian's aapt and API-29 framework-res (when missing), then Maven.
# Extra arguments go to mvn (e.g. -Dmaven.repo.local=/some/dir, -Dtest=MainActivityTest).
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=""; [ "$(id -u)" -eq 0 ] || SUDO=sudo
  $SUDO apt-get update -q
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q aapt android-framework-res
fi
exec mvn -B -ntp test "$@"
