#!/usr/bin/env bash
# Builds the stand-ins for the native engines (libzegoavkit.so, libCloudSDK_jni.so) into the folder
# given as the first argument; load them with -Djava.library.path=<that folder>.
# JNI headers come from JAVA_HOME when it has them, else from the Temurin 25 JDK.
set -euo pipefail
out=${1:?usage: build.sh OUTPUT_DIR}
here=$(cd "$(dirname "$0")" && pwd)
jdk=${JAVA_HOME:-}
[ -f "$jdk/include/jni.h" ] || jdk=/usr/lib/jvm/temurin-25-jdk-amd64
mkdir -p "$out"
for pair in zegoavkit.c:libzegoavkit.so cloudsdk_jni.c:libCloudSDK_jni.so; do
  gcc -shared -fPIC -pthread -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$out/${pair#*:}" "$here/${pair%%:*}"
done
