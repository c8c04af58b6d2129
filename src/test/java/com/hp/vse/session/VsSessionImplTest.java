package com.hp.vse.session;

import static org.junit.Assert.*;

import com.hp.vse.datamgr.VsCollectorFacadeable;
import com.hp.vse.stub.StandInManagementApplication;

import java.util.Arrays;
import java.util.Locale;

import javax.servlet.http.Cookie;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class VsSessionImplTest {

    private final VsSessionImpl session = new VsSessionImpl(Locale.US);

    /**
     * These settings are JVM-wide system properties, so clearing them keeps one test's choice out
     * of the next.
     */
    @After
    public void clearProperties() {
        System.clearProperty("MANAGEMENT_APPLICATION");
        System.clearProperty("SIMULATE_CONTAINER_MANAGER");
    }

    /**
     * Each param must be name=value with a non-empty value: split("=")[1] throws for "a" or "a=",
     * and "a=b=c" records only b.
     */
    private static MockHttpServletRequest request(String... params) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setQueryString(String.join("&", params));
        for (String param : params) request.addParameter(param.split("=")[0], param.split("=")[1]);
        return request;
    }

    private static MockHttpServletRequest smhRequest(String sessionId, String user) {
        MockHttpServletRequest request = request();
        request.setCookies(new Cookie(VsSmhSessionData.SESSION_COOKIE, sessionId));
        request.addHeader(VsSmhSessionData.USER_HEADER, user);
        return request;
    }

    @Test
    public void resetTakesThePrincipalElseUnknown() {
        MockHttpServletRequest request = request("soapLogonToken=t");
        session.reset(request);
        assertEquals("unknown", session.getUser());
        request.setUserPrincipal(() -> "alice");
        session.reset(request);
        assertEquals("alice", session.getUser());
    }

    @Test
    public void updateSelectsTheCollectionAndKeepsIt() {
        // The second update has no groupID, and the asserts expect the first selection to survive
        // it. The name arrives as the two characters that é's UTF-8 bytes make when read one per
        // byte, and it is expected back as é.
        session.update(request("groupID=web", "groupName=Caf\u00c3\u00a9", "custom=true"));
        session.update(request("other=x"));
        assertEquals("web", session.getCollectionId());
        assertEquals("Caf\u00e9", session.getCollectionName());
        assertTrue(session.getCustomCollection());
    }

    @Test
    public void anotherSmhSessionResetsTheSession() {
        // Cookie 1 again keeps the facade. Cookie 2 fails VsSmhSessionData.update and is expected
        // to reset the session to bob with a new facade.
        System.setProperty("MANAGEMENT_APPLICATION", "SMH");
        MockHttpServletRequest first = smhRequest("1", "alice");
        session.reset(first);
        VsCollectorFacadeable facade = session.getCollectorFacade();
        session.update(first);
        assertSame(facade, session.getCollectorFacade());

        session.update(smhRequest("2", "bob"));
        assertEquals("bob", session.getUser());
        assertNotSame(facade, session.getCollectorFacade());
    }

    @Test
    public void simulatedNodeNamesComeFromTheDataFile() {
        System.setProperty("SIMULATE_CONTAINER_MANAGER", "true");
        // web maps to node1 and node2 in the data file; "none" has no entry there, so it gives an
        // empty list.
        session.update(request("groupID=web"));
        assertEquals(Arrays.asList("node1", "node2"), session.getNodeNames());
        session.setCurrentVSE("none", null);
        assertTrue(session.getNodeNames().isEmpty());
    }

    @Test
    public void nodeNamesComeFromTheCallingApplication() throws Exception {
        // Port 0 takes a free port, which is read back from the server URI.
        Server server = StandInManagementApplication.start(0);
        try {
            int port = server.getURI().getPort();
            MockHttpServletRequest request = request("soapLogonToken=t", "groupID=db");
            request.setServerName("127.0.0.1");
            request.setServerPort(port);
            session.reset(request);
            session.update(request);
            assertEquals(Arrays.asList("node3", "node4"), session.getNodeNames());
            VsSessionImpl noToken = new VsSessionImpl(null, "u", "http://127.0.0.1:" + port + "/", Locale.US);
            assertThrows(RuntimeException.class, noToken::getNodeNames);
        } finally {
            server.stop();
        }
    }

} // VsSessionImplTest
