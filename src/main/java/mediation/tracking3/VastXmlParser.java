/*
 * Turns a VAST XML string into a DOM, then turns each Ad element into a JSONObject and that into
 * an Ad model through Tson. parseXml must run first. It strips the first XML declaration, wraps
 * the text in an extra root element, and stores the Document. parseElements and parseChildren then
 * walk the DOM recursively. Attributes and the first child's text become string fields, child
 * elements become nested objects, and tags listed in arrayTagNames become JSON arrays.
 */
package mediation.tracking3;

import com.sydedex.json.Tson;
import com.zero.ta.common.vast.model.Ad;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class VastXmlParser {
    /**
     * These tags are always stored as JSON arrays, even when only one occurs, because the array
     * branch below is taken for them every time.
     */
    public static final String[] arrayTagNames = {"Impression", "Creative", "Icon",
            "MediaFile", "Companion", "ClickTracking", "IconClickTracking",
            "CompanionClickTracking", "Tracking", "Extension", "Verification"};
    public List<String> arrayTags = Arrays.asList(arrayTagNames);
    /**
     * Null until parseXml succeeds, and parseElements returns an empty list while it is null.
     */
    public Document document;

    public List<Ad> getAds() {
        List<JSONObject> adsJson = parseElements("Ad");
        List<Ad> ads = new ArrayList<>();
        // One try covers the whole loop, so a failed conversion stops it and only the ads
        // converted before that are returned.
        try {
            for (JSONObject adJson : adsJson) {
                Ad ad = Tson.fromJson(adJson.toString().trim(), Ad.class);
                ads.add(ad);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return ads;
    }

    public final List<JSONObject> parseElements(String rootTagName) {
        if (document == null) {
            return new ArrayList<JSONObject>();
        }
        List<JSONObject> jsonObjectList = new ArrayList<>();
        Map<String, String> map = new HashMap<>(8);
        // getElementsByTagName searches all descendants, so an Ad nested at any depth is returned
        // too, in document order.
        NodeList nodeList = document.getElementsByTagName(rootTagName);
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node unitNode = nodeList.item(i);
            if (unitNode != null) {
                // One map is reused for every element. This works because new JSONObject(map)
                // copies the entries.
                map.clear();
                collectAttributes(unitNode, map);
                JSONObject unit = new JSONObject(map);
                parseChildren(unitNode, unit);
                jsonObjectList.add(unit);
            }
        }
        return jsonObjectList;
    }

    /**
     * collect this element node attributes and its content
     */
    public final void collectAttributes(Node node, Map<String, String> map) {
        //attributes
        NamedNodeMap namedNodeMap = node.getAttributes();
        if (namedNodeMap != null && namedNodeMap.getLength() > 0) {
            for (int i = 0; i < namedNodeMap.getLength(); i++) {
                map.put(namedNodeMap.item(i).getNodeName(), namedNodeMap.item(i).getNodeValue());
            }
        }
        // Only the first child's value becomes content. For an element that starts with text, that
        // is its trimmed text. An element whose first child is another element gets no content,
        // since element nodes have a null value.
        Node childItem = node.getFirstChild();
        if (childItem != null) {
            String item = childItem.getNodeValue();
            if (item != null) {
                // This overwrites any attribute that is literally named content.
                map.put("content", item.trim());
            }
        }
    }

    public final void parseChildren(Node levelNode, JSONObject levelJson) {
        Map<String, String> levelMap = new HashMap<>(8);
        List<String> nodeList = new ArrayList<>();
        // Direct children include whitespace text nodes between elements. These have no attributes
        // or children, so they land under the key #text as empty objects.
        NodeList childList = levelNode.getChildNodes();
        try {
            for (int m = 0; m < childList.getLength(); m++) {
                Node childNode = childList.item(m);
                if (childNode == null) {
                    continue;
                }
                levelMap.clear();
                collectAttributes(childNode, levelMap);
                JSONObject childJson = new JSONObject(levelMap);
                boolean hasChild = false;
                // The code recurses when a child has more than one child node, or has one child
                // that has children of its own. Example: in <Duration>00:00:15</Duration> the only
                // child is text with no children, so it stays a leaf whose text is already stored
                // as content.
                if (childNode.getChildNodes().getLength() == 1) {
                    Node child2 = childNode.getFirstChild();
                    if (child2 != null) {
                        hasChild = child2.getChildNodes().getLength() > 0;
                    }
                } else if (childNode.getChildNodes().getLength() > 1) {
                    hasChild = true;
                }
                if (hasChild) {
                    parseChildren(childNode, childJson);
                }
                //put jsonArray to parent json
                if (!nodeList.contains(childNode.getNodeName()) && !arrayTags.contains(childNode.getNodeName())) {
                    levelJson.put(childNode.getNodeName(), childJson);
                } else {
                    JSONArray array = null;
                    if (levelJson.has(childNode.getNodeName())) {
                        Object existing = levelJson.get(childNode.getNodeName());
                        if (!(existing instanceof JSONArray)) {
                            // A repeated single tag (or text node) keeps its first occurrence.
                            continue;
                        }
                        array = (JSONArray) existing;
                    } else {
                        array = new JSONArray();
                    }
                    array.put(childJson);
                    levelJson.put(childNode.getNodeName(), array);
                }
                nodeList.add(childNode.getNodeName());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void parseXml(String xmlString) throws ParserConfigurationException,
            IOException, SAXException {
        // 去掉xml声明，并包一层根节点
        xmlString = "<HippoAD>"
                + xmlString.replaceFirst("<\\?.*\\?>", "")
                + "</HippoAD>";
        //初始化DocumentBuilder.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Coalescing merges CDATA into the surrounding text. A URL wrapped in CDATA therefore
        // arrives as one text node that collectAttributes reads as content.
        factory.setCoalescing(true);
        //parse the document from the XML string.
        DocumentBuilder builder = factory.newDocumentBuilder();
        // Malformed XML throws SAXException here, so no assignment happens and document keeps its
        // previous value.
        document = builder.parse(
                new InputSource(new StringReader(xmlString)));
    }
}
