#!/bin/sh
# Takes the given files or folders out of build/out-of-build.txt, compiles, and puts back those that still fail.
exec python3 "$(dirname "$0")/out-of-build.py" try "$@"
