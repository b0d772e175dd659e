// Runs inside Maven (gmavenplus-plugin, phase generate-sources) before aars.groovy.
// The build compiles src/main/java less the files named in build/out-of-build.txt (paths from the repo root,
// one a line; '#' starts a comment; tests under src/test/java may be named too), plus the stand-ins under stubs/src/main/java. The files in the build are
// mirrored into target/in-build-src, which replaces src/main/java as a source root.
import java.nio.file.Files
import java.nio.file.StandardCopyOption

File basedir = project.basedir
File list = new File(basedir, 'build/out-of-build.txt')
def out = [] as Set
if (list.isFile()) list.eachLine('UTF-8') { String l ->
    l = l.replaceAll(/#.*/, '').trim()
    if (l) out << l
}
def mirrorRoot = { File src, File mirror ->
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
    [wanted.size(), copied]
}
File src = new File(basedir, 'src/main/java')
File mirror = new File(project.build.directory, 'in-build-src')
def (int inBuild, int copied) = mirrorRoot(src, mirror)
project.compileSourceRoots.remove(src.path)
project.addCompileSourceRoot(mirror.path)
// tests that need a class still out of the build are named in the list too
File testSrc = new File(basedir, 'src/test/java')
if (testSrc.isDirectory()) {
    File testMirror = new File(project.build.directory, 'in-build-test-src')
    mirrorRoot(testSrc, testMirror)
    project.testCompileSourceRoots.remove(testSrc.path)
    project.addTestCompileSourceRoot(testMirror.path)
}
File stubs = new File(basedir, 'stubs/src/main/java')
if (stubs.isDirectory()) project.addCompileSourceRoot(stubs.path)
log.info("sources: ${inBuild} files in the build, ${out.size()} out (build/out-of-build.txt), ${copied} copied")
// Classes of files that have left the build (or changed) must not linger in target/classes, where the
// compilers would still find them: every build compiles from an empty output folder.
[project.build.outputDirectory, project.build.testOutputDirectory].each { new File(it).deleteDir() }
