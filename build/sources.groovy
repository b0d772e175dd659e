// Runs inside Maven (gmavenplus-plugin, phase generate-sources) before aars.groovy.
// The build compiles src/main/java less the files named in build/out-of-build.txt (paths from the repo root,
// one a line; '#' starts a comment), plus the stand-ins under stubs/src/main/java. The files in the build are
// mirrored into target/in-build-src, which replaces src/main/java as a source root.
import java.nio.file.Files
import java.nio.file.StandardCopyOption

File basedir = project.basedir
File src = new File(basedir, 'src/main/java')
File list = new File(basedir, 'build/out-of-build.txt')
File mirror = new File(project.build.directory, 'in-build-src')
def out = [] as Set
if (list.isFile()) list.eachLine('UTF-8') { String l ->
    l = l.replaceAll(/#.*/, '').trim()
    if (l) out << l
}
def wanted = [:]
src.eachFileRecurse(groovy.io.FileType.FILES) { File f ->
    String rel = basedir.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (!(rel in out)) wanted[src.toPath().relativize(f.toPath()).toString()] = f
}
mirror.mkdirs()
// drop what left the build, copy what changed
mirror.eachFileRecurse(groovy.io.FileType.FILES) { File f ->
    if (!wanted.containsKey(mirror.toPath().relativize(f.toPath()).toString())) f.delete()
}
int copied = 0
wanted.each { String rel, File f ->
    File t = new File(mirror, rel)
    if (!t.isFile() || t.lastModified() != f.lastModified() || t.length() != f.length()) {
        t.parentFile.mkdirs()
        Files.copy(f.toPath(), t.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES)
        copied++
    }
}
project.compileSourceRoots.remove(src.path)
project.addCompileSourceRoot(mirror.path)
File stubs = new File(basedir, 'stubs/src/main/java')
if (stubs.isDirectory()) project.addCompileSourceRoot(stubs.path)
log.info("sources: ${wanted.size()} files in the build, ${out.size()} out (build/out-of-build.txt), ${copied} copied")
