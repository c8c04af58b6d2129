// Stand-in for the management application that launches the session: on loopback it serves the
// container manager's node names from SimCollectorFacade and, on other paths, an example page.
package com.hp.vse.stub;

import com.hp.vse.datamgr.SimCollectorFacade;
import com.hp.vse.datamgr.VsCollectorFacade;
import com.hp.vse.session.VsSessionImpl;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

public class StandInManagementApplication extends HttpServlet {

    private final SimCollectorFacade containerManager = new SimCollectorFacade();

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType("text/plain; charset=UTF-8");
        PrintWriter out = response.getWriter();
        if (request.getRequestURI().equals(VsCollectorFacade.NODE_NAMES_PATH)) {
            if (request.getParameter(VsSessionImpl.SIM_TOKEN) == null)
                response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
            else for (Object name : containerManager.getNodeNames(request.getParameter(VsCollectorFacade.COLLECTION_PARAM)))
                out.println(name);
            return;
        }
        VsSessionImpl session = (VsSessionImpl) request.getSession().getAttribute("vsSession");
        if (session == null) {
            session = new VsSessionImpl(request.getLocale());
            session.reset(request);
            request.getSession().setAttribute("vsSession", session);
        }
        session.update(request);
        out.println("user: " + session.getUser());
        out.println("collection: " + session.getCollectionId() + " (" + session.getCollectionName() + "), custom " + session.getCustomCollection());
        out.println("nodes: " + session.getNodeNames());
    } // doGet

    public static Server start(int port) throws Exception {
        Server server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.addServlet(StandInManagementApplication.class, "/");
        server.setHandler(context);
        server.start();
        return server;
    } // start

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).join();
    }

} // StandInManagementApplication
