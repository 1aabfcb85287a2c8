#!/usr/bin/env bash
# Starts the app as a user would: builds, then runs StartApp, which starts the backend replacement
# and the app from its launcher under Robolectric, prints the main screen's texts and writes a PNG.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile
mvn -q -B surefire:test -Dtest=StartApp
