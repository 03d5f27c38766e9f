#!/usr/bin/env bash
# The app's start (README, "Start"): builds, starts the stand-in servers on 127.0.0.1, launches the
# launcher activity under Robolectric, prints the screen's visible texts and saves a screenshot
# under target/start/. Optional: a class name (activity or fragment) and key=value extras to open.
#   bash build/start.sh [com.android.steadywork.ui.fragment.me.SettingFragment [key=value ...]]
set -euo pipefail
cd "$(dirname "$0")/.."
class="${1:-}"; shift || true
mkdir -p target; rm -f target/start/screen.txt
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.class="$class" -Dstart.extras="$*" >target/start.log 2>&1 || { tail -60 target/start.log; exit 1; }
cat target/start/screen.txt
