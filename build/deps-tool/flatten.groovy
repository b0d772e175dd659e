// Flattens the dependency graph of deps.txt into build/android-deps/pom.xml (see pom.xml next to this file).
// Gradle-like: highest requested version wins; POM <dependencyManagement> / .module dependencyConstraints act
// as constraints; Gradle module metadata (.module) is preferred over the POM (androidJvm variant, else jvm).
// Uses Maven's own resolver (RepositorySystem) for POMs and files, so it honours settings.xml, -o, mirrors.
import org.apache.maven.artifact.versioning.ComparableVersion
import java.util.zip.ZipFile

File root = project.basedir.parentFile.parentFile
File input = new File(root, 'deps.txt')
File out = new File(root, 'build/android-deps/pom.xml')
// Load resolver classes from Maven core's class loader: the plugin realm may carry its own copies
// (using those gives "argument type mismatch").
def coreCl = session.container.containerRealm
def system = session.container.lookup(coreCl.loadClass('org.eclipse.aether.RepositorySystem'))
def DefaultArtifact = coreCl.loadClass('org.eclipse.aether.artifact.DefaultArtifact')
def ArtifactDescriptorRequest = coreCl.loadClass('org.eclipse.aether.resolution.ArtifactDescriptorRequest')
def ArtifactRequest = coreCl.loadClass('org.eclipse.aether.resolution.ArtifactRequest')
def artifact = { String g, String a, String ext, String v -> DefaultArtifact.getConstructor(String, String, String, String).newInstance(g, a, ext, v) }
def rs = session.repositorySession
def repos = project.remoteProjectRepositories

def roots = [main: [], test: []]
def pinMap = [:]                    // "g:a" or "g:*" -> version
def excludes = [] as Set
def boms = []
input.eachLine { String line ->
    line = line.replaceAll(/#.*/, '').trim()
    if (!line) return
    def (kind, coord) = line.split(/\s+/) as List
    def p = coord.split(':') as List
    switch (kind) {
        case 'main': case 'test': roots[kind] << p[0..2].join(':'); break
        case 'pin': pinMap[p[0] + ':' + p[1]] = p[2]; break
        case 'bom': boms << p[0..2]; break
        case 'exclude': excludes << p[0] + ':' + p[1]; break
        default: throw new IllegalArgumentException("deps.txt: unknown line kind '$kind'")
    }
}

def cleanVersion = { String v ->
    def m = v =~ /^\[([^,\]]+)(?:,\s*([^\]]+))?\]$/
    if (m.matches() && (m.group(2) == null || m.group(2) == m.group(1))) return m.group(1)
    if (v.startsWith('[') || v.startsWith('(')) {          // real range: take its lower bound
        String lo = v.substring(1).split(',')[0].trim()
        if (lo) return lo
    }
    return v
}
// exclude patterns: group:artifact, with * as a wildcard in either part (e.g. org.jetbrains.compose*:*)
def excludeRes = excludes.collect { ~('^' + it.split(':').collect { java.util.regex.Pattern.quote(it).replace('*', '\\E.*\\Q') }.join(':') + '$') }
def excluded = { String k -> excludeRes.any { k ==~ it } }
def pin = { String k -> pinMap[k] ?: pinMap[k.split(':')[0] + ':*'] }
def newer = { String a, String b -> new ComparableVersion(a) > new ComparableVersion(b) }

def tryResolve = { String k, String v, String ext ->
    def (g, a) = k.split(':') as List
    try {
        system.resolveArtifact(rs, ArtifactRequest.newInstance(artifact(g, a, ext, v), repos, null)).artifact.file
    } catch (Exception e) { null }
}

// Kotlin-multiplatform root modules (koin-core, kotlinx-coroutines-core, org.jetbrains.compose.*, androidx KMP
// roots) carry no JVM code; Gradle follows "available-at" in their .module file to the platform module
// (androidJvm variant first, then jvm). describe() below does the same.
def moduleCache = [:]
def moduleJson = { String k, String v ->
    String key = k + ':' + v
    if (!moduleCache.containsKey(key)) {
        File mf = tryResolve(k, v, 'module')
        moduleCache[key] = mf == null ? null : new groovy.json.JsonSlurper().parse(mf)
    }
    moduleCache[key]
}
// prefer release + runtime variants (Android libraries also publish debug variants)
def best = { List vs ->
    def score = { v -> def n = v.name.toLowerCase(); (n.contains('runtime') ? 2 : 0) + (n.contains('debug') ? 0 : 1) }
    vs.max { score(it) }
}
// the runtime variant Gradle would pick for an Android app: androidJvm, else jvm
def platformVariant = { json ->
    for (platform in ['androidJvm', 'jvm']) {
        def vs = json?.variants?.findAll { it.attributes?.'org.jetbrains.kotlin.platform.type' == platform }
        if (vs) return best(vs)
    }
    null
}
def virtual = [] as Set             // modules that are only a pointer (KMP root, file-less variant): not listed
def variantFiles = [:]              // module -> file names of its chosen variant
// a raw coordinate -> the node used in the graph (pins applied)
def node = { String k, String v -> [k, pin(k) ?: v] }

def descCache = [:]
def describe = { String k, String v ->
    def (g, a) = k.split(':') as List
    String key = k + ':' + v
    if (descCache.containsKey(key)) return descCache[key]
    descCache[key] = {
        // Gradle module metadata first (as Gradle does): the androidJvm (else jvm) runtime variant's dependencies.
        // A variant without files (Compose-Multiplatform's androidJvm variants) only points at androidx modules.
        def json = moduleJson(k, v)
        def pv = platformVariant(json)
        if (pv != null && pv.'available-at') {
            // KMP root: version conflicts are resolved on the root's coordinates (as Gradle does), then the
            // root stands for its platform module. androidJvm target not served -> jvm variant.
            def t = pv.'available-at'
            String tk = t.group + ':' + t.module
            if (tryResolve(tk, t.version as String, 'pom') == null) {
                def jv = json.variants?.findAll { it.attributes?.'org.jetbrains.kotlin.platform.type' == 'jvm' }
                def jt = jv ? best(jv).'available-at' : null
                if (jt != null) { t = jt; tk = t.group + ':' + t.module }
            }
            virtual << k
            return [deps: [node(tk, t.version as String)], cons: []]
        }
        if (pv != null) {
            if (!pv.files) virtual << k
            else variantFiles[k] = pv.files*.url
            def ver = { d -> cleanVersion((d.version?.strictly ?: d.version?.requires ?: d.version?.prefers ?: '0') as String) }
            return [deps: (pv.dependencies ?: []).findAll { !excluded(it.group + ':' + it.module) }
                            .collect { node(it.group + ':' + it.module, ver(it)) },
                    cons: (pv.dependencyConstraints ?: []).collect { [it.group + ':' + it.module, ver(it)] }]
        }
        def res = system.readArtifactDescriptor(rs, ArtifactDescriptorRequest.newInstance(artifact(g, a, 'pom', v), repos, null))
        def raw = { it.artifact.groupId + ':' + it.artifact.artifactId }
        [deps: res.dependencies.findAll { !it.optional && it.scope in ['compile', 'runtime', ''] && !excluded(raw(it)) }
                    .collect { node(raw(it), cleanVersion(it.artifact.version)) },
         cons: res.managedDependencies.collect { [raw(it), cleanVersion(it.artifact.version)] }]
    }()
}

// a BOM's <dependencyManagement> entries become pins (explicit pins win)
boms.each { g, a, v ->
    describe(g + ':' + a, v).cons.each { String k, String cv -> if (!pinMap.containsKey(k)) pinMap[k] = cv }
}
def sel = [:]                       // "g:a" -> selected version
def rootKeys = []
(roots.main + roots.test).each { String c ->
    def (g, a, v0) = c.split(':') as List
    def (String k, String v) = node(g + ':' + a, v0)
    rootKeys << k
    if (!sel[k] || newer(v, sel[k])) sel[k] = v
}
sel.keySet().each { k -> if (pin(k)) sel[k] = pin(k) }

def bfs = { List starts ->
    def seen = new LinkedHashSet()
    def q = new ArrayDeque(starts)
    while (q) {
        String k = q.poll()
        if (!seen.add(k)) continue
        describe(k, sel[k]).deps.each { String dk, String dv ->
            if (excluded(dk)) return
            if (!sel[dk]) sel[dk] = pin(dk) ?: dv
            q << dk
        }
    }
    seen
}

boolean changed = true
int rounds = 0
Set graph = null
while (changed) {
    changed = false
    rounds++
    graph = bfs(rootKeys)
    // every edge requests a minimum version; POM <dependencyManagement> entries are constraints on nodes in the graph
    graph.each { String k ->
        def d = describe(k, sel[k])
        (d.deps + d.cons.collect { node(it[0], it[1]) }.findAll { it[0] in graph }).each { String dk, String dv ->
            if (excluded(dk) || pin(dk) || !(dk in graph)) return
            if (newer(dv, sel[dk])) { sel[dk] = dv; changed = true }
        }
    }
    if (rounds > 50) throw new IllegalStateException('version selection does not converge')
}
Set mainSet = bfs(roots.main.collect { def p = it.split(':') as List; node(p[0] + ':' + p[1], p[2])[0] })

def resolve = tryResolve

def lines = []
def problems = []
int aars = 0, jars = 0, skipped = 0
graph.each { String k ->
    String v = sel[k]
    File pom = resolve(k, v, 'pom')
    String packaging = ((pom?.getText('UTF-8') ?: '') =~ /<packaging>([^<]+)<\/packaging>/).with { it.find() ? it.group(1) : 'jar' }
    if (variantFiles[k]) packaging = variantFiles[k].any { it.endsWith('.aar') } ? 'aar' : 'jar'
    String type = null
    // An Android-only library whose POM says pom and whose .module names its AAR with a build-type
    // classifier (android-driver-2.0.2-release.aar): that AAR, under its classifier.
    String cls = null
    if (packaging == 'pom' && !(k in virtual)) {
        def rv = moduleJson(k, v)?.variants?.find { it.attributes?.'org.gradle.usage' == 'java-runtime' &&
                it.attributes?.'org.gradle.category' == 'library' && it.attributes?.'com.android.build.api.attributes.BuildTypeAttr' == 'release' }
        def m = rv?.files?.size() == 1 ? (rv.files[0].url =~ /-${java.util.regex.Pattern.quote(v)}-([^.]+)\.aar$/) : null
        if (m?.find()) { cls = m.group(1); packaging = 'aar' }
    }
    if (packaging == 'pom' || k in virtual) { skipped++; return }
    if (packaging == 'aar') {
        def (cg, ca) = k.split(':') as List
        File f = cls ? system.resolveArtifact(rs, ArtifactRequest.newInstance(DefaultArtifact.getConstructor(String, String, String, String, String).newInstance(cg, ca, cls, 'aar', v), repos, null)).artifact.file : resolve(k, v, 'aar')
        if (f == null) { problems << "$k:$v (aar not found)"; return }
        boolean useful = new ZipFile(f).withCloseable { z ->
            z.getEntry('classes.jar') != null || z.entries().toList().any { it.name.startsWith('res/') && !it.isDirectory() }
        }
        if (!useful) { skipped++; return }            // KMP umbrella AAR (only a manifest): the -android artifact has the code
        type = 'aar'; aars++
    } else {
        File f = resolve(k, v, 'jar')
        if (f == null) {
            if (resolve(k, v, 'aar') != null) { type = 'aar'; aars++ } else { problems << "$k:$v (no jar/aar)"; return }
        } else { type = 'jar'; jars++ }
    }
    def (g, a) = k.split(':') as List
    String scope = k in mainSet ? '' : '<scope>test</scope>'
    String t = (cls ? "<classifier>$cls</classifier>" : '') + (type == 'aar' ? '<type>aar</type>' : '')
    lines << "    <dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version>$t$scope<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
}
if (problems) throw new IllegalStateException('Unresolvable: ' + problems.join(', '))

out.parentFile.mkdirs()
out.text = """<?xml version="1.0" encoding="UTF-8"?>
<!-- GENERATED from deps.txt by build/deps-tool (mvn -q -f build/deps-tool/pom.xml validate). Do not edit.
     ${aars} AARs + ${jars} jars, flat, highest requested version wins; every entry excludes its transitive deps. -->
<project xmlns="http://maven.apache.org/POM/4.0.0">
  <modelVersion>4.0.0</modelVersion>
  <groupId>su.fentelin.paymaster</groupId>
  <artifactId>android-deps</artifactId>
  <version>1</version>
  <packaging>pom</packaging>
  <dependencies>
${lines.join('\n')}
  </dependencies>
</project>
"""
log.info("android-deps: ${graph.size()} modules in ${rounds} rounds -> ${aars} aar, ${jars} jar, ${skipped} skipped (umbrella/pom) -> ${out}")
