#!/usr/bin/env bash
# Builds the plug-in and starts the Spigot 1.8.8 host with it in server/.
set -e
cd "$(dirname "$0")"
mvn -q -B -DskipTests package
mkdir -p server/plugins
cp target/KnockIT-1.0.jar server/plugins/
[ -f server/spigot-1.8.8-R.jar ] || mvn -q -B org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy \
	-Dartifact=com.github.azbh111:spigot-1.8.8:R -DoutputDirectory=server
cd server
exec java -cp spigot-1.8.8-R.jar org.bukkit.craftbukkit.Main --nojline
