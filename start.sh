#!/usr/bin/env bash
# Starts the app under Robolectric and prints what it shows: ./start.sh [shortcut_id|shortcut_log]
exec "$(dirname "$0")/build.sh" -q -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false "-Dlaunch.shortcut=${1:-}"
