#!/usr/bin/env bash
# The start command: builds the app, then runs DeviceRunner, which starts the backend stand-in and the app
# under Robolectric (the device's part) and reads tap/type/back/show lines from standard input.
# Usage: bash stubs/device/run.sh [activity class name]
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/device-cp.txt >&2 </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Ddevice.activity="${1:-}" \
  -cp "target/test-classes:target/classes:$(cat target/device-cp.txt)" \
  org.junit.runner.JUnitCore com.alralin.shop.device.DeviceRunner
