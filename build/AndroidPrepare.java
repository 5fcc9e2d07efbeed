/*
 * Drives the Android resource step in a fixed order. main parses key=value arguments into the
 * static opt map and sets out and work, which every helper reads; it then skips all work when the
 * input fingerprint matches the saved stamp. unpack and extractJar share the seen map and dup
 * counter, so the first AAR in list order owns each class file. normalize edits the unpacked XML
 * in place and must run before buildFrameworkExtension scans it and before aapt packages it.
 * Finally, readRTxt and writeLibraryR turn aapt's merged R.txt into per-library R classes.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Android resource + AAR step for a Maven build without Gradle or the Android SDK.
 * Run by exec-maven-plugin in generate-sources as a single-file program: java build/AndroidPrepare.java key=value...
 *
 *  1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath, in pom order)
 *  2. copies each classes.jar (and libs/*.jar) into target/classes (test-only AARs: target/test-classes)
 *  3. rewrites AAR res/ that Debian's aapt v1 cannot read (aapt2-only syntax):
 *     &lt;id name=..&gt;, &lt;macro&gt; (expanded), format= on android: attrs in declare-styleable, inline &lt;aapt:attr&gt;,
 *     forward "@id/x" references in XML files (made "@+id/x"), &lt;dimen&gt;30%&lt;/dimen&gt; (made a fraction item)
 *  4. framework resources newer than API 29 (android:lStar, @android:color/system_*...) are given to aapt as a
 *     small extra "android" package built with aapt -x, with the real ids read from android-all's android.R
 *  5. aapt package: app res first, then AAR res in pom order (earlier wins), -I framework-res.apk -> resources.ap_,
 *     R.java for the app package and extra own packages (full), R.txt
 *  6. R.java for each AAR package, holding only the symbols of that AAR's R.txt, values from the app's R.txt
 */
public class AndroidPrepare {
  /**
   * Holds every command-line option by key. fingerprint hashes the whole map, so changing any
   * option forces a rebuild.
   */
  static Map<String, String> opt = new HashMap<>();
  /**
   * out is the root given by the "out" option and work is its android subdirectory. Both are
   * static so that unpack and buildFrameworkExtension can resolve paths without parameters, which
   * means main must set them before calling any helper.
   */
  static Path out, work;

  public static void main(String[] args) throws Exception {
    // Each argument is split at its first '=', so "a=b=c" gives key "a" and value "b=c". An
    // argument without '=' makes substring(0, -1) throw.
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    out = Paths.get(opt.get("out"));
    work = out.resolve("android");
    Files.createDirectories(work);
    List<Path> mainAars = readList(opt.get("main.aars"));
    List<Path> allAars = readList(opt.get("all.aars"));
    // An AAR counts as test-only when it appears in all.aars but not in main.aars. Their Aar
    // results are discarded later, so their resources never reach aapt.
    List<Path> testAars = allAars.stream().filter(p -> !mainAars.contains(p)).collect(Collectors.toList());
    List<Path> appRes = splitPaths(opt.get("res"));
    Path manifest = Paths.get(opt.get("manifest"));
    Path assets = opt.containsKey("assets") ? Paths.get(opt.get("assets")) : null;

    // The fingerprint is computed before anything is deleted, so it reflects the inputs exactly as
    // they were found.
    String stamp = fingerprint(allAars, appRes, manifest, assets);
    Path stampFile = work.resolve("stamp");
    // Skipping needs both a matching stamp and the two outputs on disk, so deleting resources.ap_
    // or classes forces a full rerun.
    if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
        && Files.exists(work.resolve("resources.ap_")) && Files.exists(out.resolve("classes"))) {
      System.out.println("[android] up to date");
      return;
    }
    long t0 = System.currentTimeMillis();
    // Clears old unpacked AARs and generated R sources so that those of AARs no longer listed
    // don't linger. Class files already extracted into classes are not removed here.
    deleteTree(work.resolve("aar"));
    deleteTree(out.resolve("generated-sources/r"));

    // 1+2: unpack, classes
    List<Aar> aars = new ArrayList<>();
    // seen maps each extracted entry name to "owner#hash" across main and test AARs alike. dup is
    // a one-element array so that unpack can increment it.
    Map<String, String> seen = new HashMap<>();
    int[] dup = {0};
    // Main AARs are unpacked first, so a test-only AAR's class with the same name but different
    // content is counted as a duplicate and not written to test-classes.
    for (Path p : mainAars) aars.add(unpack(p, out.resolve("classes"), seen, dup));
    for (Path p : testAars) unpack(p, out.resolve("test-classes"), seen, dup);
    System.out.printf("[android] %d AARs (%d test-only), %d duplicate class files with different content%n",
        mainAars.size(), testAars.size(), dup[0]);

    // 3: normalize AAR resources for aapt v1
    List<Path> aarRes = aars.stream().filter(a -> a.res != null).map(a -> a.res).collect(Collectors.toList());
    // Runs first because the scan for android: references in buildFrameworkExtension must see
    // macros already expanded and the files already rewritten.
    normalize(aarRes);

    // 4: framework extension for API 30+ resources
    List<Path> allRes = new ArrayList<>(appRes);
    // The scan covers app and AAR resources alike. The result is null when nothing is missing from
    // framework-res.apk, and then no second -I is added.
    allRes.addAll(aarRes);
    Path fwExt = buildFrameworkExtension(allRes);

    // 5: aapt
    String appPackage = opt.getOrDefault("r.package", "").isEmpty() ? manifestPackage(manifest) : opt.get("r.package");
    List<String> own = splitList(opt.getOrDefault("extra.packages", ""));
    Path gen = out.resolve("generated-sources/r");
    Files.createDirectories(gen);
    // -m makes aapt write R.java into -J. The -S order puts app resources first, and with
    // --auto-add-overlay, resources that only later directories define are added rather than
    // rejected.
    List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "-M", manifest.toString()));
    // App res directories that don't exist are skipped; AAR res directories were already checked
    // for content in unpack.
    for (Path r : appRes) if (Files.isDirectory(r)) { cmd.add("-S"); cmd.add(r.toString()); }
    for (Path r : aarRes) { cmd.add("-S"); cmd.add(r.toString()); }
    if (assets != null && Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    cmd.addAll(List.of("-I", opt.get("framework")));
    if (fwExt != null) cmd.addAll(List.of("-I", fwExt.toString()));
    cmd.addAll(List.of("-J", gen.toString(), "-F", work.resolve("resources.ap_").toString(),
        "--output-text-symbols", work.toString()));
    if (!appPackage.equals(manifestPackage(manifest))) { cmd.add("--custom-package"); cmd.add(appPackage); }
    if (!own.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", own)); }
    // The command is written before it runs, so it stays on disk even when aapt fails.
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    run(cmd, true);

    // 6: R classes for library packages
    Map<String, Map<String, String>> symbols = readRTxt(work.resolve("R.txt"));
    // Packages that aapt already wrote a full R for are excluded. AARs sharing a package merge
    // into one symbol set through computeIfAbsent.
    Set<String> done = new HashSet<>(own);
    done.add(appPackage);
    Map<String, Set<String>> libSymbols = new TreeMap<>();
    for (Aar a : aars) {
      if (a.rTxt == null || a.pkg == null || done.contains(a.pkg)) continue;
      Set<String> s = libSymbols.computeIfAbsent(a.pkg, k -> new LinkedHashSet<>());
      for (String line : Files.readAllLines(a.rTxt)) {
        // R.txt lines read "javaType type name value". For example, "int string app_name
        // 0x7f0e0001" adds "string app_name", and the set drops repeats.
        String[] f = line.split(" ");
        if (f.length >= 3) s.add(f[1] + " " + f[2]);
      }
    }
    int missing = 0;
    for (Map.Entry<String, Set<String>> e : libSymbols.entrySet()) {
      // A package whose R.txt had no usable lines gets no R.java, yet it still counts in the
      // printed library total.
      if (e.getValue().isEmpty()) continue;
      missing += writeLibraryR(gen, e.getKey(), e.getValue(), symbols);
    }
    // MISSING holds at most 8 examples collected by writeLibraryR.
    System.out.printf("[android] R.java: %s (full) + %d library packages%s; %.1fs%n", appPackage
        + (own.isEmpty() ? "" : ", " + String.join(", ", own)), libSymbols.size(),
        missing > 0 ? " (" + missing + " R.txt symbols not in merged resources, skipped, e.g. " + MISSING + ")" : "",
        (System.currentTimeMillis() - t0) / 1000.0);
    // Written only after every step has succeeded. A failing command throws first, so the next
    // build runs again.
    Files.writeString(stampFile, stamp);
  }

  // ---------------------------------------------------------------- AARs
  static class Aar { Path dir, res, rTxt; String pkg; }

  static Aar unpack(Path aarFile, Path classesOut, Map<String, String> seen, int[] dup) throws IOException {
    // The unpack directory and the owner label used in duplicate messages both come from the file
    // name without ".aar".
    String name = aarFile.getFileName().toString().replaceAll("\\.aar$", "");
    Path dir = work.resolve("aar").resolve(name);
    Aar a = new Aar();
    a.dir = dir;
    try (ZipFile z = new ZipFile(aarFile.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (InputStream in = z.getInputStream(e)) { extractJar(in, classesOut, name, seen, dup); }
        } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
          Path t = dir.resolve(n);
          Files.createDirectories(t.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
        }
      }
    }
    // res is set only when res/ holds at least one entry, so empty directories are never passed as
    // -S.
    if (Files.isDirectory(dir.resolve("res"))) try (Stream<Path> s = Files.list(dir.resolve("res"))) { if (s.findAny().isPresent()) a.res = dir.resolve("res"); }
    // An empty R.txt is treated as absent.
    if (Files.exists(dir.resolve("R.txt")) && Files.size(dir.resolve("R.txt")) > 0) a.rTxt = dir.resolve("R.txt");
    // pkg stays null when there is no manifest or no package attribute, and main then skips this
    // AAR for R generation.
    if (Files.exists(dir.resolve("AndroidManifest.xml"))) a.pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
    return a;
  }

  static void extractJar(InputStream jar, Path dest, String owner, Map<String, String> seen, int[] dup) throws IOException {
    ZipInputStream zin = new ZipInputStream(jar);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String n = e.getName();
      // These entries would otherwise be written once per jar into the shared output directory and
      // run through the duplicate check.
      if (e.isDirectory() || n.equals("module-info.class") || n.startsWith("META-INF/versions/")
          || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
      byte[] bytes = zin.readAllBytes();
      Path t = dest.resolve(n);
      Files.createDirectories(t.getParent());
      // Content is compared by Arrays.hashCode in hex, so two entries with equal hashes are
      // treated as identical.
      String sum = Integer.toHexString(Arrays.hashCode(bytes));
      // putIfAbsent returns the earlier "owner#hash", or null the first time, so the map keeps the
      // first owner.
      String prev = seen.putIfAbsent(n, owner + "#" + sum);
      if (prev != null && n.startsWith("META-INF/services/")) { // merge service files
        // A services file with new content is appended after a newline to the one already written.
        // Content identical to the first copy is not added again.
        if (!prev.endsWith("#" + sum))
          Files.write(t, ("\n" + new String(bytes, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        continue;
      }
      // On a clash with different content, the file written first stays. Only the first 10 clashes
      // are printed, but all are counted.
      if (prev != null && !prev.endsWith("#" + sum)) {
        dup[0]++;
        if (dup[0] <= 10) System.out.println("[android] duplicate " + n + ": " + prev.split("#")[0] + " / " + owner + " (first kept)");
        continue;
      }
      // Reached for a first occurrence or for content identical to the first. An existing file
      // from an earlier build is overwritten.
      Files.write(t, bytes);
    }
  }

  // ---------------------------------------------------------------- aapt v1 compatibility rewrites
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  /**
   * Matches a dimen whose whole body is a number with % or %p. For example, <dimen
   * name="w">30%</dimen> becomes <item name="w" type="dimen" format="fraction">30%</item>.
   */
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  /**
   * A self-closing <attr> naming an android: attribute is reduced to its name, dropping format and
   * any other attributes.
   */
  static final Pattern ATTR_SELF = Pattern.compile("<attr\\b[^>]*?\\bname=\"android:([^\"]+)\"[^>]*?/>");
  /**
   * The lookbehind excludes self-closing tags. The lazy body stops at the first </attr>, and the
   * whole element, with its enum or flag children, becomes a bare name.
   */
  static final Pattern ATTR_BODY = Pattern.compile("<attr\\b[^>]*?\\bname=\"android:([^\"]+)\"[^>]*?(?<!/)>(.*?)</attr>", Pattern.DOTALL);

  static void normalize(List<Path> resDirs) throws Exception {
    // Macros are collected from every values file of every AAR before any rewriting, so a macro
    // defined in one AAR expands inside another.
    Map<String, String> macros = new HashMap<>();
    List<Path> files = new ArrayList<>();
    for (Path r : resDirs) try (Stream<Path> s = Files.walk(r)) {
      s.filter(p -> p.toString().endsWith(".xml")).forEach(files::add);
    }
    for (Path f : files) {
      if (!isValues(f)) continue;
      String x = Files.readString(f);
      // A later definition of the same macro name overwrites an earlier one, in file walk order.
      Matcher m = MACRO.matcher(x);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    int changed = 0, inline = 0;
    for (Path f : files) {
      String x = Files.readString(f), y = x;
      // Values files get the structural rewrites. Every other XML file instead has forward "@id/"
      // references turned into "@+id/" by the else branch; "@+id/" is left as it is because the
      // pattern needs the quote directly before @id.
      if (isValues(f)) {
        y = MACRO.matcher(y).replaceAll("");
        // The captured whitespace keeps the separator, so <id name="x"/> becomes <item type="id"
        // name="x"/>.
        y = y.replaceAll("<id(\\s)", "<item type=\"id\"$1").replace("</id>", "</item>");
        y = FRACTION_DIMEN.matcher(y).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        y = ATTR_SELF.matcher(y).replaceAll("<attr name=\"android:$1\"/>");
        y = ATTR_BODY.matcher(y).replaceAll("<attr name=\"android:$1\"/>");
      }
      else y = y.replace("\"@id/", "\"@+id/"); // aapt2 accepts forward @id references, aapt v1 only @+id
      // Up to 5 rounds let a macro whose value itself holds @macro/ references expand fully.
      // Unknown names are put back unchanged, so they survive all 5 rounds.
      for (int i = 0; i < 5 && y.contains("@macro/"); i++) {
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(y);
        // quoteReplacement keeps any $ or \ in a macro value literal.
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        m.appendTail(sb);
        y = sb.toString();
      }
      if (!y.equals(x)) { Files.writeString(f, y); changed++; }
      // Runs after the text rewrites so the DOM parse sees the rewritten file. The namespace
      // string is a quick check before parsing.
      if (!isValues(f) && y.contains("http://schemas.android.com/aapt")) inline += extractInline(f);
    }
    System.out.printf("[android] aapt v1 rewrites: %d files changed, %d macros expanded, %d inline aapt:attr extracted%n",
        changed, macros.size(), inline);
  }

  /**
   * True for any directory named values or values-qualifier, for example
   * res/values-night/colors.xml.
   */
  static boolean isValues(Path f) { return f.getParent().getFileName().toString().startsWith("values"); }

  /** aapt2's inline resources (&lt;aapt:attr name="android:drawable"&gt;...) become separate files, as aapt2 does. */
  static int extractInline(Path f) throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    Document doc = dbf.newDocumentBuilder().parse(f.toFile());
    String aaptNs = "http://schemas.android.com/aapt";
    String base = f.getFileName().toString().replaceAll("\\.xml$", "");
    // The reference type is the directory name before the first '-', so drawable-v24 gives
    // @drawable/....
    String type = f.getParent().getFileName().toString().split("-")[0];
    int n = 0;
    NodeList list;
    // The live list is queried again each time because the current element is removed at the end
    // of the loop. Document order puts outer elements first, and nested ones travel with their
    // parent into the new file.
    while ((list = doc.getElementsByTagNameNS(aaptNs, "attr")).getLength() > 0) {
      Element inl = (Element) list.item(0);
      Element parent = (Element) inl.getParentNode();
      String attr = inl.getAttribute("name");
      Element child = null;
      // The first element child is the inline resource; text and comments around it are skipped.
      for (Node c = inl.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) { child = (Element) c; break; }
      // Names are numbered per file, for example icon__aapt_0 and icon__aapt_1 for icon.xml.
      String resName = base + "__aapt_" + n++;
      Document nd = dbf.newDocumentBuilder().newDocument();
      Element root = (Element) nd.importNode(child, true);
      nd.appendChild(root);
      // The original root's xmlns declarations are copied so that prefixes such as android: still
      // resolve in the new file.
      NamedNodeMap rootAttrs = doc.getDocumentElement().getAttributes();
      for (int i = 0; i < rootAttrs.getLength(); i++) {
        Attr ra = (Attr) rootAttrs.item(i);
        if (ra.getName().startsWith("xmlns")) root.setAttributeNS("http://www.w3.org/2000/xmlns/", ra.getName(), ra.getValue());
      }
      write(nd, f.resolveSibling(resName + ".xml"));
      // For "android:drawable", the prefix is looked up on the root and the attribute is set on
      // the parent as "@drawable/icon__aapt_0". A name without a prefix is set with no namespace.
      String prefix = attr.contains(":") ? attr.substring(0, attr.indexOf(':')) : null;
      String ns = prefix == null ? null : doc.getDocumentElement().lookupNamespaceURI(prefix);
      parent.setAttributeNS(ns, attr, "@" + type + "/" + resName);
      parent.removeChild(inl);
    }
    // The original file is rewritten only after all of its inline elements are gone.
    write(doc, f);
    // Each extracted file is processed in turn for its own inline elements. The returned count
    // covers only this file's direct extractions.
    for (int i = 0; i < n; i++) { // nested inline resources
      Path c = f.resolveSibling(base + "__aapt_" + i + ".xml");
      if (Files.readString(c).contains(aaptNs + "\"") && Files.readString(c).contains("aapt:attr")) extractInline(c);
    }
    return n;
  }

  static void write(Document d, Path f) throws Exception {
    // A default transformer with only the encoding set serializes the DOM as it stands, adding an
    // XML declaration.
    var t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    try (OutputStream o = Files.newOutputStream(f)) { t.transform(new DOMSource(d), new StreamResult(o)); }
  }

  // ---------------------------------------------------------------- API 30+ framework resources
  static final Pattern REF = Pattern.compile("@android:([a-z]+)/([A-Za-z0-9_.]+)");
  /**
   * Matches both ?android:attr/x and the shorter ?android:x.
   */
  static final Pattern THEME_REF = Pattern.compile("\\?android:(?:attr/)?([A-Za-z0-9_]+)");
  /**
   * Matches attribute names used on elements, such as android:lStar=. xmlns:android= does not
   * match because "android" must follow whitespace.
   */
  static final Pattern XML_ATTR = Pattern.compile("\\sandroid:([A-Za-z0-9_]+)\\s*=");
  /**
   * Matches style items and declare-styleable attrs that name an android: attribute.
   */
  static final Pattern NAME_ATTR = Pattern.compile("<(?:item|attr)\\b[^>]*\\bname=\"android:([A-Za-z0-9_]+)\"");
  static final Pattern PARENT = Pattern.compile("parent=\"(?:@)?android:(?:style/)?([A-Za-z0-9_.]+)\"");

  static Path buildFrameworkExtension(List<Path> resDirs) throws Exception {
    Set<String> known = new HashSet<>();
    // Dump lines look like "spec resource 0x... android:attr/name: ...", which gives "attr/name".
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([^:]+):");
    for (String l : run(List.of(opt.getOrDefault("aapt", "aapt"), "dump", "resources", opt.get("framework")), false).split("\n")) {
      Matcher m = spec.matcher(l);
      if (m.find()) known.add(m.group(1) + "/" + m.group(2));
    }
    // A TreeSet keeps the generated files sorted and the same from run to run.
    Set<String> wanted = new TreeSet<>();
    for (Path r : resDirs) try (Stream<Path> s = Files.walk(r)) {
      for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
        String x = Files.readString(f);
        // The scan collects every android: reference without checking it; anything the framework
        // already has is removed next.
        for (Matcher m = REF.matcher(x); m.find(); ) wanted.add(m.group(1) + "/" + m.group(2));
        for (Matcher m = THEME_REF.matcher(x); m.find(); ) wanted.add("attr/" + m.group(1));
        for (Matcher m = XML_ATTR.matcher(x); m.find(); ) wanted.add("attr/" + m.group(1));
        for (Matcher m = NAME_ATTR.matcher(x); m.find(); ) wanted.add("attr/" + m.group(1));
        for (Matcher m = PARENT.matcher(x); m.find(); ) wanted.add("style/" + m.group(1));
      }
    }
    // What remains is either newer than framework-res.apk or not a framework resource at all.
    wanted.removeAll(known);
    if (wanted.isEmpty()) return null;
    // A null parent means android.R is loaded only from the given jar, never from the running
    // JVM's class path.
    URLClassLoader cl = new URLClassLoader(new URL[] {Paths.get(opt.get("android.jar")).toUri().toURL()}, null);
    StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
    List<String> added = new ArrayList<>(), unknown = new ArrayList<>();
    for (String w : wanted) {
      String type = w.substring(0, w.indexOf('/')), name = w.substring(w.indexOf('/') + 1);
      int id;
      try {
        // The id is read from the static field of android.R$type without initializing the class.
        // Dots become underscores, as in R field names, so style Theme.Material is read as
        // Theme_Material. A missing class or field lands in unknown.
        id = Class.forName("android.R$" + type, false, cl).getField(name.replace('.', '_')).getInt(null);
      } catch (ReflectiveOperationException e) { unknown.add(w); continue; }
      String def;
      // Each type gets a minimal definition that aapt can compile; the id comes from public.xml
      // below. Attrs get the broad format union unless ATTR_FORMATS names one, and types not
      // listed here land in unknown.
      switch (type) {
        case "attr": def = "<attr name=\"" + name + "\" format=\"" + ATTR_FORMATS.getOrDefault(name,
            "reference|string|integer|boolean|color|float|dimension|fraction") + "\"/>"; break;
        case "color": def = "<color name=\"" + name + "\">#00000000</color>"; break;
        case "dimen": def = "<dimen name=\"" + name + "\">0dp</dimen>"; break;
        case "style": def = "<style name=\"" + name + "\"/>"; break;
        case "string": def = "<string name=\"" + name + "\">" + name + "</string>"; break;
        case "integer": def = "<integer name=\"" + name + "\">0</integer>"; break;
        case "bool": def = "<bool name=\"" + name + "\">false</bool>"; break;
        case "drawable": def = "<drawable name=\"" + name + "\">#00000000</drawable>"; break;
        case "id": def = "<item type=\"id\" name=\"" + name + "\"/>"; break;
        default: unknown.add(w); continue;
      }
      values.append("  ").append(def).append('\n');
      // public.xml pins each name to the exact id read from android.R, printed as eight hex
      // digits.
      pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
      added.add(w);
    }
    if (!unknown.isEmpty()) System.out.println("[android] not in API 29 nor in android-all's android.R (aapt will complain if used): " + unknown);
    // Also null when every wanted name was unknown, so the main aapt run gets no extra -I.
    if (added.isEmpty()) return null;
    Path dir = work.resolve("fw-ext");
    // The directory is rebuilt from scratch on each run that gets this far.
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    // Package "android" makes this package's resources answer @android: references alongside
    // framework-res.apk.
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    Files.writeString(dir.resolve("res/values/values.xml"), values + "</resources>\n");
    Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
    Path apk = dir.resolve("fw-ext.apk");
    run(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()), true);
    // Counts per type, for example {attr=3, color=40}. The names printed next leave out colors.
    Map<String, Long> perType = added.stream().collect(Collectors.groupingBy(w -> w.substring(0, w.indexOf('/')), TreeMap::new, Collectors.counting()));
    System.out.println("[android] API 30+ framework resources given to aapt via fw-ext.apk: " + perType + " "
        + added.stream().filter(w -> !w.startsWith("color/")).collect(Collectors.toList()) + " (list: " + dir.resolve("res/values/public.xml") + ")");
    return apk;
  }

  /**
   * Per-attr format that overrides the union default in buildFrameworkExtension.
   */
  static final Map<String, String> ATTR_FORMATS = Map.of("lStar", "float");

  // ---------------------------------------------------------------- R classes
  static Map<String, Map<String, String>> readRTxt(Path f) throws IOException {
    // The limit of 4 keeps an array value such as "{ 0x0101..., 0x7f... }" whole in p[3]. Each
    // entry stores "javaType value", lines with fewer than 4 fields are skipped, and a repeated
    // type/name keeps the last line.
    Map<String, Map<String, String>> m = new HashMap<>();
    for (String l : Files.readAllLines(f)) {
      String[] p = l.split(" ", 4);
      if (p.length < 4) continue;
      m.computeIfAbsent(p[1], k -> new HashMap<>()).put(p[2], p[0] + " " + p[3]);
    }
    return m;
  }

  /**
   * Shared by all writeLibraryR calls and filled with at most 8 "pkg.R.type.name" examples.
   */
  static final List<String> MISSING = new ArrayList<>();

  /**
   * Each field takes its value from the merged symbols, so library R classes carry the app's final
   * ids. Symbols absent there are counted, skipped and returned.
   */
  static int writeLibraryR(Path gen, String pkg, Set<String> wanted, Map<String, Map<String, String>> all) throws IOException {
    // Nested classes are sorted by type name, while fields keep the R.txt order of the
    // LinkedHashSet.
    Map<String, List<String>> byType = new TreeMap<>();
    int missing = 0;
    for (String w : wanted) {
      String type = w.split(" ")[0], name = w.split(" ")[1];
      String v = all.getOrDefault(type, Map.of()).get(name);
      // A symbol missing from the merged map for its type counts as missing.
      if (v == null) { missing++; if (MISSING.size() < 8) MISSING.add(pkg + ".R." + type + "." + name); continue; }
      // The split happens at the first space only, so an array literal's spaces stay in the value.
      String[] tv = v.split(" ", 2);
      String javaType = tv[0], value = tv[1].trim(); // "0x7f010001" or "{ 0x0101..., 0x7f... }"
      byType.computeIfAbsent(type, k -> new ArrayList<>()).add("    public static final " + javaType + " " + name + " = " + value + ";");
    }
    StringBuilder sb = new StringBuilder("/* generated by build/AndroidPrepare.java from the AAR's R.txt */\npackage " + pkg + ";\n\npublic final class R {\n");
    for (var e : byType.entrySet()) {
      sb.append("  public static final class ").append(e.getKey()).append(" {\n");
      for (String l : e.getValue()) sb.append(l).append('\n');
      sb.append("  }\n");
    }
    sb.append("}\n");
    // The package becomes the path, for example androidx.core gives androidx/core/R.java.
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb.toString());
    return missing;
  }

  // ---------------------------------------------------------------- helpers
  static String manifestPackage(Path manifest) throws IOException {
    // Takes the first package="..." anywhere in the text without parsing the XML, and returns null
    // if there is none.
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  static List<Path> readList(String file) throws IOException {
    // The list is joined with the platform path separator. An empty file gives an empty, mutable
    // list.
    String s = Files.readString(Paths.get(file)).trim();
    return s.isEmpty() ? new ArrayList<>() : Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
  }

  static List<String> splitList(String s) {
    // Splits on runs of commas, colons and whitespace and drops empty pieces, so "a.b, c.d" gives
    // [a.b, c.d] and "" gives [].
    return Arrays.stream(s.split("[,:\\s]+")).filter(x -> !x.isEmpty()).collect(Collectors.toList());
  }

  /**
   * Colons become commas first, so paths separated by ':', ',' or whitespace are all split.
   */
  static List<Path> splitPaths(String s) { return splitList(s.replace(':', ',')).stream().map(Paths::get).collect(Collectors.toList()); }

  static String run(List<String> cmd, boolean echoErrors) throws IOException, InterruptedException {
    // Merging stderr into stdout lets one read drain everything, so the process can't block on a
    // full second pipe.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String o = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    // The output is read to the end before waiting for the exit code.
    int rc = p.waitFor();
    if (rc != 0) {
      // On failure, the echoed output leaves out aapt's "ResourceType W " lines and "Package not
      // found" warnings.
      System.err.println(o.lines().filter(l -> !l.contains("ResourceType W ") && !l.startsWith("warning: Package not found"))
          .collect(Collectors.joining("\n")));
      // The exception aborts main before the stamp is written.
      throw new IOException("command failed (" + rc + "): " + String.join(" ", cmd));
    }
    // The combined output is returned; buildFrameworkExtension parses it from the dump command.
    return o;
  }

  static String fingerprint(List<Path> aars, List<Path> res, Path manifest, Path assets) throws Exception {
    // Hashes paths, sizes and modification times rather than file contents, so touching a file
    // changes the stamp.
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    List<Path> inputs = new ArrayList<>(aars);
    inputs.add(manifest);
    // The optional "script" path adds one more file to the fingerprint.
    if (opt.containsKey("script")) inputs.add(Paths.get(opt.get("script")));
    // Walks are sorted so the same tree always hashes the same.
    for (Path r : res) if (Files.isDirectory(r)) try (Stream<Path> s = Files.walk(r)) { s.sorted().forEach(inputs::add); }
    if (assets != null && Files.isDirectory(assets)) try (Stream<Path> s = Files.walk(assets)) { s.sorted().forEach(inputs::add); }
    for (Path p : inputs) {
      md.update(p.toString().getBytes(StandardCharsets.UTF_8));
      // Directories contribute only their path; regular files also add "size:mtimeMillis".
      if (Files.isRegularFile(p)) md.update((Files.size(p) + ":" + Files.getLastModifiedTime(p).toMillis()).getBytes());
    }
    // A sorted copy makes the options' command-line order irrelevant.
    md.update(new TreeMap<>(opt).toString().getBytes(StandardCharsets.UTF_8));
    return HexFormat.of().formatHex(md.digest());
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse order deletes children before their parents. A failed File.delete is ignored.
    try (Stream<Path> s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
  }
}
