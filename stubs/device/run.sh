#!/usr/bin/env bash
# The start command: builds the app, then runs DeviceRunner, which starts the backend stand-in and the app
# under Robolectric (the device's part) and reads tap/type/back/show lines from standard input.
# Usage: bash stubs/device/run.sh [activity class name]   (BUILD_DIR=/tmp/x builds into another folder)
set -euo pipefail
cd "$(dirname "$0")/../.."
out=${BUILD_DIR:-target}
mvn -q -B test-compile dependency:build-classpath -Dbuild.dir="$(realpath -m "$out")" -Dmdep.includeScope=test \
  -Dmdep.outputFile="$out/device-cp.txt" >&2 </dev/null
# java.io opened: native graphics decode files through FileDescriptor's private fd.
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED -Ddevice.activity="${1:-}" -Ddevice.out="$out" \
  -cp "$out/test-classes:$out/classes:$(cat "$out/device-cp.txt")" \
  org.junit.runner.JUnitCore com.alralin.shop.device.DeviceRunner
